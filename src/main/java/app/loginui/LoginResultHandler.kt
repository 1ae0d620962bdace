/*
 * Turns a login outcome into the activity's result. Success logs login_success and finishes with
 * RESULT_OK. An email result finishes with RESULT_OK and carries the address under extra_email. An
 * error is reported when present, and the activity stays open.
 */
package app.loginui

import android.app.Activity
import android.content.Intent
import errors.ErrorReporter
import app.login.LoginResult
import nu.veldezo.sportid.login.LoginActivity

class LoginResultHandler(private val activity: LoginActivity) : (LoginResult) -> Unit {
    override fun invoke(loginResult: LoginResult) {
        when (loginResult) {
            is LoginResult.Success -> {
                activity.service.value.log("login_success")
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            is LoginResult.Email -> {
                val i = Intent()
                i.putExtra("extra_email", (loginResult as LoginResult.Email).email)
                activity.setResult(Activity.RESULT_OK, i)
                activity.finish()
            }
            is LoginResult.Error -> {
                val error = (loginResult as LoginResult.Error).error
                // An Error with no throwable is dropped silently.
                if (error != null) {
                    ErrorReporter.report(error)
                }
            }
        }
    }

}
