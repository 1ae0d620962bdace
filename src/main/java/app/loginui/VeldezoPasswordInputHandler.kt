/*
 * Writes each entered password into the view model's SavedStateHandle under the password key.
 */
package app.loginui

import nu.veldezo.sportid.login.VeldezoLoginFragment

class VeldezoPasswordInputHandler(private val fragment: VeldezoLoginFragment) : (String) -> Unit {
    override fun invoke(password: String) {
        fragment.viewModel.savedStateHandle.set("password", password)
    }

}
