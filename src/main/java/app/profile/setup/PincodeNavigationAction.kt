/*
 * Navigates from profile setup to the pin code settings screen each time it is invoked. The
 * Boolean argument is not read, so true and false both trigger the same navigation.
 */
package app.profile.setup

import com.mylaps.eventapp.westminster.R

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment

import app.navigation.navigateTo

class PincodeNavigationAction(private val f: ProfileSetupFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        navigateTo(R.id.action_profileSetupFragment_to_settingsPinCodeFragment, f.navController)
    }
}
