/*
 * Sets the start number page's submit button enabled state to the Boolean it is called with.
 */
package app.profile.setup

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

class StartNumberButtonEnabledAction(private val f: ProfileSetupStartNumberFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        f.binding.submitButton.isEnabled = p1
    }
}
