/*
 * Opens the anonymous-name onboarding destination whenever invoked, regardless of the flag passed
 * in.
 */
package app.main.actions

import app.imageloader.ActionGlobalOnboardingAnonymousNameFragment
import app.ui.navigateSafely as navigateSafe

import nu.veldezo.event_core.feature.main.MainActivity

internal class ShowRatingDialog(val activity: MainActivity) : (Boolean) -> Unit {
    override operator fun invoke(v: Boolean) {
        // The v argument is ignored.
        activity.navController.navigateSafe(ActionGlobalOnboardingAnonymousNameFragment())
    }
}
