/*
 * One-argument callback that switches the fragment between its loading and idle look from a
 * Boolean flag.
 */
package onboarding.anonymousname

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameFragment

class LoadingStateAction(private val fragment: OnboardingAnonymousNameFragment) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        fragment.binding.loader.isVisible = isLoading
        // The buttons use isInvisible, not isVisible, so they keep their layout space while the
        // loader shows.
        fragment.binding.startButton.isInvisible = isLoading
        fragment.binding.registerButton.isInvisible = isLoading
    }
}
