package app.emailvalidation

import nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel
import app.sportid.SportId

class ResendEmailContinuation(
    val viewModel: EmailValidationViewModel,
    val email: String,
) {
    suspend operator fun invoke() {
        viewModel.startLoading()

        // A returned user means the verification mail was sent again
        if (SportId.resendVerification(email) != null) {
            viewModel.emailResent.value = true
        }

        viewModel.stopLoading()
    }
}
