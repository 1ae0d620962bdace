/*
 * Resolves a string resource id into the password field's error text; null clears the error.
 */
package app.loginui

import nu.veldezo.sportid.login.MaterialLoginFragment

class MaterialPasswordErrorHandler(private val fragment: MaterialLoginFragment) : (Int?) -> Unit {
    override fun invoke(errorMessage: Int?) {
        fragment.binding.passwordInput.error = errorMessage?.let { fragment.getString(it) }
    }

}
