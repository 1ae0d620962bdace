/*
 * Navigates from role selection to anonymous name entry and puts isOverlay in the argument Bundle
 * under the key "isOverlay"; it is false unless set.
 */
package onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

data class OnboardingRoleToAnonymousNameAction(
    val isOverlay: Boolean = false,
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isOverlay", this.isOverlay)
        return result
    }

    override fun getActionId(): Int {
        // The destination is taken from this navigation graph action ID.
        return R.id.action_onboardingRoleFragment_to_onboardingAnonymousNameFragment
    }

    override fun toString(): String {
        return "ActionOnboardingRoleFragmentToOnboardingAnonymousNameFragment(isOverlay=$isOverlay)"
    }
}
