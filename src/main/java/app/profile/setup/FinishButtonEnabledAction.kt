/*
 * Sets the start number role page's submit button enabled state to the Boolean it is called with,
 * so it can be passed as a plain function value.
 */
package app.profile.setup

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment

class FinishButtonEnabledAction(private val f: ProfileSetupRoleFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        f.binding.submitButton.isEnabled = p1
    }
}
