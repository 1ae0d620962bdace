package app.tracking

import app.AppSession
import app.ext.dataOrNull
import app.json.JsonDecoder
import nu.veldezo.event_core.feature.tracking.TrackingViewModel
import nu.veldezo.sportid.data.model.AuthToken

/** Coroutine body of TrackingViewModel.retrieveProfile: fetch user profile (no-op if not logged in) */
internal suspend fun retrieveProfile(model: TrackingViewModel) {
    AppSession.defaultPreferences.getString("token", null)
        ?.let { JsonDecoder(AppSession.moshi.adapter(AuthToken::class.java)).decode(it) }
        ?.let { model.profileRepository.getProfile().dataOrNull() }
}
