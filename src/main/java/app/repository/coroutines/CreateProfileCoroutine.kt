package app.repository.coroutines

import androidx.core.content.edit
import app.profile.handlers.ProfileState
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Profile
import session.AppSession

/** Creates a new profile */
internal suspend fun ProfileRepository.createProfile(profileData: Map<String, Any?>): ProfileState.Updated {
    val profile: Profile =
        // General profile
        if (ActiveEvent.isActive.not()) {
            profileApi.updateProfile(profileData)
        }
        // Event profile
        else {
            profileApi.updateEventProfile(profileData, ActiveEvent.raceId)
        }

    // Reset the unique identifier for the new profile
    AppSession.shouldBackupPreferences.edit { remove("unique_identifier") }
    settingsDao.deleteAll()

    save(profile, true)
    return ProfileState.Updated(profile)
}
