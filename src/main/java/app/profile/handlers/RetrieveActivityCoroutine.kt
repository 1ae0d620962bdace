package app.profile.handlers

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.RetrieveActivityContinuation

import nu.veldezo.event_core.feature.profile.ProfileViewModel

/**
 * Loads the activity list and publishes it when the call returns data.
 */
suspend fun ProfileViewModel.retrieveActivity() {
    apiCall { profileRepository.RetrieveActivityContinuation() }.dataOrNull()?.let { activity ->
        listUpdatesFlag.value = activity
    }
}
