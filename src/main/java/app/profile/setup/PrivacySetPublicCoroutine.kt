/*
 * Saves the privacy flag as false through the repository, between the view model's prepare and
 * finish calls.
 */
package app.profile.setup

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel

class PrivacySetPublicCoroutine(
    private val viewModel: ProfileSetupPrivacyViewModel,
    private val onDone: () -> Unit,
) {
    suspend fun run() {
        viewModel.prepare()

        val currentPrivacy = false

        // onDone runs only when the update returns data; finish still runs after a failed update.
        viewModel.profileRepository.updatePrivacy(currentPrivacy, null).dataOrNull()?.let {
            onDone()
        }

        viewModel.finish()
    }


}
