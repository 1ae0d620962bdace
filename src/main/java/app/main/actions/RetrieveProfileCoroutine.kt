/*
 * Refreshes the profile only when a stored token string exists and parses to an AuthToken. The
 * parsed token is not passed on, and invoke returns nothing.
 */
package app.main.actions

import app.ext.dataOrNull
import session.AppSession
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.sportid.data.model.AuthToken

class RetrieveProfileCoroutine(private val model: MainViewModel) {
    suspend operator fun invoke() {
        AppSession.defaultPreferences
            .getString("token", null)
            ?.let {
                AppSession.moshi.adapter(AuthToken::class.java).fromJson(it)
            }?.let {
                model.profileRepository.retrieve().dataOrNull()
            }
    }
}
