/*
 * On each call, hides the start number status icon and disables input through the view model. The
 * string argument is not read.
 */
package app.profile.setup

import androidx.core.view.isGone

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

class StartNumberStatusAction(private val f: ProfileSetupStartNumberFragment) :
    Function1<String, Unit> {
    override fun invoke(p1: String) {
        f.binding.startNumberLayout.statusIcon.isGone = true
        f.startNumberViewModel.setInputEnabled(false)
    }
}
