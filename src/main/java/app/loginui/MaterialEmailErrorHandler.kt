/*
 * Shows a string resource as the email field's error, or clears the error when given null.
 */
package app.loginui

import nu.veldezo.sportid.login.MaterialLoginFragment

class MaterialEmailErrorHandler(private val fragment: MaterialLoginFragment) : (Int?) -> Unit {
    override fun invoke(errorMessage: Int?) {
        fragment.binding.emailInput.error = errorMessage?.let { fragment.getString(it) }
    }

}
