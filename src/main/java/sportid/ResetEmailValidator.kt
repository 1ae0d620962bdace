package sportid

import android.util.Patterns
import com.mylaps.eventapp.westminster.R

/** Whether an email address can be sent with a password reset request. */
object ResetEmailValidator {

    sealed class State {
        object Valid : State()
        class Invalid(val passwordError: Int?) : State()
        object Empty : State()
    }

    fun validate(email: String): State = when {
        // Empty or whitespace-only input is Empty, not Invalid.
        email.isBlank() -> State.Empty
        Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> State.Valid
        else -> State.Invalid(R.string.register_email_error_invalid)
    }
}
