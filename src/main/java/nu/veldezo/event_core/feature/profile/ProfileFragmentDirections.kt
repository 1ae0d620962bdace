package nu.veldezo.event_core.feature.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

/** Where ProfileFragment navigates: the onboarding parts, the login and the start number sheet. */
object ProfileFragmentDirections {
    /** The second onboarding part: the profile setup */
    fun toOnboardingProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_profileSetupFragment)

    /** The first onboarding part: the role (then a profile or an anonymous name) */
    fun toOnboardingEmail(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_to_onboardingRoleFragment)

    fun toLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_global_loginActivity)

    fun toSyncStartNumber(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_to_profileStartNumberBottomSheetFragment)
}
