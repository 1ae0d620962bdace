package callbacks

import android.app.Activity
import android.widget.Toast
import com.mylaps.eventapp.westminster.R
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment

/** Keeps the typed email address in the view model. */
class EmailTextHandler(private val fragment: MaterialForgotPasswordFragment) : (String) -> Unit {
    override fun invoke(email: String) {
        fragment.viewModel.email = email
    }
}

/** Shows the email field's error. */
class EmailErrorHandler(private val fragment: MaterialForgotPasswordFragment) : (Int?) -> Unit {
    override fun invoke(error: Int?) {
        fragment.binding.emailInput.error = error?.let { fragment.getString(it) }
    }
}

/** A sent reset request tells the user to read the email and closes the screen. */
class ResetResultHandler(private val fragment: MaterialForgotPasswordFragment) : (Boolean) -> Unit {
    override fun invoke(sent: Boolean) {
        if (sent) {
            Toast.makeText(fragment.requireContext(), R.string.email_sent, Toast.LENGTH_LONG).show()
            fragment.requireActivity().finish()
        }
    }
}

/** Closes the forgot password screen with a result once the passwords match. */
class PasswordMatchHandler(private val activity: ForgotPasswordActivity) : (Boolean) -> Unit {
    override fun invoke(match: Boolean) {
        if (match) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
