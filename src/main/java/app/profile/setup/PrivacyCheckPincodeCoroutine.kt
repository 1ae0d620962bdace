/*
 * Suspends to load the stored profile and reports whether a pin code exists by calling one of two
 * callbacks.
 */
package app.profile.setup

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel

class PrivacyCheckPincodeCoroutine(
    private val viewModel: ProfileSetupPrivacyViewModel,
    private val onNullProfileField: () -> Unit,
    private val onFilledProfileField: () -> Unit,
) {
    suspend fun check() {
        val profile = viewModel.profileRepository.retrieveProfile()
        when {
            // A null profile counts the same as a profile without a pin code, so
            // onNullProfileField runs in both cases.
            profile?.pincode == null -> onNullProfileField()
            else -> onFilledProfileField()
        }
    }


}
