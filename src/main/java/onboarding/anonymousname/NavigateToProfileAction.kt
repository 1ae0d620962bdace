/*
 * Callback that navigates from the anonymous-name screen to the profile destination through the
 * fragment's nav controller, passing no arguments.
 */
package onboarding.anonymousname

import com.mylaps.eventapp.westminster.R
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameFragment
import util.navigate as navigateToAction

class NavigateToProfileAction(private val fragment: OnboardingAnonymousNameFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        navigateToAction(R.id.action_onboardingAnonymousNameFragment_to_profile, fragment.navController)
    }
}
