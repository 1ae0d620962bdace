/*
 * Sets each received onboarding part as the value of the main view model's onboarding flow,
 * replacing the previous one.
 */
package settings

import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.settings.SettingsFragment

class OnboardingPartHandler(private val fragment: SettingsFragment) : Function1<OnboardingPart, Unit> {
    override fun invoke(onboardingPart: OnboardingPart) {
        fragment.mainViewModel.onboardingPartFlow.value = onboardingPart
    }
}
