/*
 * Closes the registration activity when a login result arrives. It logs a sign-up event, sets an
 * OK result for a success or registration, and then finishes.
 */
package app.register.bindings

import android.app.Activity
import android.content.Intent
import app.login.LoginResultState
import nu.veldezo.sportid.register.RegisterActivity

internal class RegisterResultHandler(
    private val activity: RegisterActivity,
) : Function1<LoginResultState, Unit> {

    override fun invoke(result: LoginResultState) {
        activity.apply {

            // This event is logged for every result, including states that are neither Success nor
            // Registered.
            analytics.value.log("sign_up")

            if (result is LoginResultState.Success) {
                setResult(Activity.RESULT_OK)
            } else if (result is LoginResultState.Registered) {
                setResult(
                    Activity.RESULT_OK, Intent().apply {
                        putExtra("extra_email", result.email)
                    }
                )
            }
            // Any other state finishes without setting a result, so the activity keeps whatever
            // result it already had, cancelled by default.
            finish()
        }
    }
}
