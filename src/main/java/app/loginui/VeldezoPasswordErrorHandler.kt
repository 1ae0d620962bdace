/*
 * Hands the error resource id to the password field unchanged, null included.
 */
package app.loginui

import nu.veldezo.sportid.login.VeldezoLoginFragment

class VeldezoPasswordErrorHandler(private val fragment: VeldezoLoginFragment) : (Int?) -> Unit {
    override fun invoke(err: Int?) {
        fragment.binding.password.error = err
    }

}
