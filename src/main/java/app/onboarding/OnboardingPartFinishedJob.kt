/*
 * Shows loading while it records the first onboarding part under the "onboarded" anonymous
 * setting, and calls onFinished only when the update returns data.
 */
package app.onboarding

import app.ext.dataOrNull
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileViewModel

class OnboardingPartFinishedJob(
    private val model: OnboardingCreateProfileViewModel,
    private val onFinished: () -> Unit
) {
    suspend fun run() {
        model.showLoading()
        model.settingsRepository.updateAnonymousSettings(mapOf("onboarded" to OnboardingPart.First)).dataOrNull()?.let {
            onFinished()
        }
        // Loading is hidden whether or not the update returned data, provided no exception
        // escapes.
        model.hideLoading()
    }
}
