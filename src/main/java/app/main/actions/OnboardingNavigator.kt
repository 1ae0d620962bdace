/*
 * Maps an onboarding part to its navigation action and navigates there through navigateSafely.
 */
package app.main.actions

import androidx.navigation.ActionOnlyNavDirections

import com.mylaps.eventapp.westminster.R

import app.ui.navigateSafely as navigateSafe

import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.main.MainActivity

internal class OnboardingNavigator(val activity: MainActivity) : (OnboardingPart) -> Unit {
    override fun invoke(part: OnboardingPart) {
        // Navigate to the screen of the given onboarding part
        val action = when (part) {
            OnboardingPart.First -> ActionOnlyNavDirections(R.id.action_timeline_to_onboardingRoleFragment)
            OnboardingPart.Second -> ActionOnlyNavDirections(R.id.action_global_profileSetupFragment)
            else -> null
        }

        // The null check skips navigation entirely.
        if (action != null) {
            activity.navController.navigateSafe(action)
        }
    }
}
