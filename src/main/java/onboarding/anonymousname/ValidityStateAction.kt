/*
 * Callback that enables the start button only while the reported validity flag is true. It leaves
 * the register button untouched.
 */
package onboarding.anonymousname

import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameFragment

class ValidityStateAction(private val fragment: OnboardingAnonymousNameFragment) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        fragment.binding.startButton.isEnabled = isValid
    }
}
