/*
 * Passes each onboarding part it receives to the main view model's showOnboarding value, so that
 * screen-level state decides what onboarding is shown.
 */
package app.profile.handlers

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.profile.ProfileFragment

internal class OnboardingPartObserver(
    private val fragment: ProfileFragment
) : Lambda<Unit>(1), Function1<OnboardingPart, Unit> {
    override fun invoke(onboardingPart: OnboardingPart) {
        fragment.mainViewModel.showOnboarding.value = onboardingPart
    }
}
