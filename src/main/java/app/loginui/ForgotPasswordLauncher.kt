/*
 * Opens the forgot-password screen whenever invoked, ignoring the Boolean, and forwards the login
 * activity's current customization under the extra_customization key.
 */
package app.loginui

import android.content.Intent
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity

class ForgotPasswordLauncher(private val activity: LoginActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val customization = activity.customization.value
        val intent = Intent(activity, ForgotPasswordActivity::class.java)
        intent.putExtra("extra_customization", customization)
        activity.startActivity(intent)
    }

}
