/*
 * Callback that forwards each entered name string to the fragment's view model through setName.
 */
package onboarding.anonymousname

import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameFragment

class SendNameAction(private val fragment: OnboardingAnonymousNameFragment) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(name: String) = fragment.viewModel.setName(name)
}
