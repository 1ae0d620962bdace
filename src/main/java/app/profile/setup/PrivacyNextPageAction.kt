/*
 * Wraps a privacy setup fragment as a no-argument callable that advances the fragment's setup view
 * model.
 */
package app.profile.setup

import kotlin.jvm.internal.FunctionReference
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel

class PrivacyNextPageAction(fragment: ProfileSetupPrivacyFragment) :
    FunctionReference(0, fragment, ProfileSetupPrivacyFragment::class.java, "showNextPage", "showNextPage()V", 0),
    Function0<Unit> {
    override fun invoke() {
        // The current isLastPage value is read at call time and passed to advance.
        val fragment = receiver as ProfileSetupPrivacyFragment
        (fragment.profileSetupViewModel.value as ProfileSetupViewModel).advance(fragment.isLastPage.value)
    }
}
