/*
 * Passes each entered email straight to the view model's setEmail.
 */
package app.loginui

import nu.veldezo.sportid.login.VeldezoLoginFragment

class VeldezoEmailInputHandler(private val fragment: VeldezoLoginFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.viewModel.setEmail(text)
    }
}
