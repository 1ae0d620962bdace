/*
 * Writes each entered start number string into the start number view model's input value.
 */
package app.profile.setup

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

class StartNumberInputAction(private val f: ProfileSetupStartNumberFragment) :
    Function1<String, Unit> {
    override fun invoke(p1: String) {

        f.startNumberViewModel.input.value = p1
    }
}
