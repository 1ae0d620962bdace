package ug

import android.app.Activity
import nu.veldezo.sportid.password.change.ChangePasswordActivity

/** Closes the change password screen with a result once the new password is saved. */
class PasswordValidHandler(private val activity: ChangePasswordActivity) : (Boolean) -> Unit {
    override fun invoke(valid: Boolean) {
        if (valid) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}

/** Closes the change password screen with a result once its state is accepted. */
class TermsStateHandler(private val activity: ChangePasswordActivity) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        if (accepted) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
