/*
 * Shows the loader and hides the confirm and resend buttons while the state is true, and does the
 * reverse when it is false.
 */
package app.emailvalidation

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment

class LoadingStateAction(private val fragment: EmailValidationFragment) : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        fragment.binding.apply {
            loader.isVisible = state
            // isInvisible keeps the buttons' layout space, while the loader is removed entirely
            // (GONE) when the state is false.
            confirmButton.isInvisible = state
            resendButton.isInvisible = state
        }
    }
}
