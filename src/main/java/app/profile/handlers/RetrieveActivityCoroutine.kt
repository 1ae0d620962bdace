package app.profile.handlers

import api.apiCall
import api.dataOrNull

import nu.veldezo.event_core.feature.profile.ProfileViewModel

/**
 * Loads the activity list and publishes it when the call returns data.
 */
suspend fun ProfileViewModel.retrieveActivity() {
    apiCall { profileRepository.retrieveActivity() }.dataOrNull()?.let { activity ->
        listUpdatesFlag.value = activity
    }
}
