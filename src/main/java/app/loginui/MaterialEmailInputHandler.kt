/*
 * Forwards each typed email to the login view model through setEmail.
 */
package app.loginui

import nu.veldezo.sportid.login.MaterialLoginFragment

class MaterialEmailInputHandler(private val fragment: MaterialLoginFragment) : (String) -> Unit {
    override fun invoke(email: String) {
        fragment.viewModel.setEmail(email)
    }

}
