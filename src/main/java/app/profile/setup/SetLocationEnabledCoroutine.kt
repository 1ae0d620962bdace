/*
 * Suspends to save the GPS enabled flag through the repository and mirrors it in the view model.
 */
package app.profile.setup

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel

class SetLocationEnabledCoroutine(
    private val viewModel: ProfileSetupGpsViewModel,
    private val enabled: Boolean

) {
    suspend fun run() {
        // gpsEnabled changes only when the update returns data, so a failed save leaves the
        // previous value.
        viewModel.profileRepository.updateGpsEnabled(enabled).dataOrNull()?.let {
            viewModel.gpsEnabled.value = enabled
        }


    }
}
