/*
 * Stores each typed password in the view model's SavedStateHandle under the password key.
 */
package app.loginui

import nu.veldezo.sportid.login.MaterialLoginFragment

class MaterialPasswordInputHandler(private val fragment: MaterialLoginFragment) : (String) -> Unit {
    override fun invoke(password: String) {
        fragment.viewModel.savedStateHandle.set("password", password)
    }

}
