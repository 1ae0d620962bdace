/*
 * Hands the error resource id to the email field unchanged, null included, without resolving it to
 * text.
 */
package app.loginui

import nu.veldezo.sportid.login.VeldezoLoginFragment

class VeldezoEmailErrorHandler(private val fragment: VeldezoLoginFragment) : (Int?) -> Unit {
    override fun invoke(err: Int?) {
        fragment.binding.email.error = err
    }

}
