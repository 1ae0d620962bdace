/*
 * Callback that takes no arguments and navigates from the onboarding create-profile screen to the
 * profile destination through HashUtil, using the fragment's navHelper.
 */
package app.onboarding

import app.navigation.HashUtil
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileFragment

class OnboardingCreateProfileNavigator(
    private val fragment: OnboardingCreateProfileFragment
) : Function0<Unit> {
    override fun invoke() {
        HashUtil.navigate(R.id.action_onboardingCreateProfileFragment_to_profile, fragment.navHelper)
    }
}
