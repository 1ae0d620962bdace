/*
 * Sends the live tracking and race update choices to the profile repository between startLoading
 * and stopLoading. It calls onComplete only when the response carries data.
 */
package app.profile.setup

import app.ext.dataOrNull
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel

internal class SendNotificationSettingsCoroutine(
    private val viewModel: ProfileSetupViewModel,
    private val liveTrackingEnabled: Boolean,
    private val raceUpdatesEnabled: Boolean,
    private val onComplete: () -> Unit,
) {

    suspend operator fun invoke() {
        viewModel.startLoading()

        val response = viewModel.profileRepository.updateNotifications(
            liveTracking = liveTrackingEnabled,
            generalUpdates = raceUpdatesEnabled,
        )
        // A response without data skips onComplete but still reaches stopLoading.
        response.dataOrNull()?.let {
            onComplete()
        }

        viewModel.stopLoading()
    }
}
