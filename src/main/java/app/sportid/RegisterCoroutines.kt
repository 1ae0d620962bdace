package app.sportid

import app.ext.edit
import app.login.LoginResultState
import app.token.TokenSaver
import com.mylaps.eventapp.westminster.R
import nu.veldezo.shared.data.network.Status
import session.AppSession

/** Registers the account of the form; a token in the answer logs the user in, else the email waits for its verification. */
suspend fun RegisterCoroutine(viewModel: RegisterViewModel) = with(viewModel) {
    isLoading.value = true
    val response = sportIdRepository.register(
        email,
        password,
        dateOfBirth.value.orEmpty(),
        country.value?.alpha2.orEmpty(),
        firstName,
        lastName
    )
    newsletterState.value = when (response.status) {
        Status.SUCCESS -> {
            val token = response.data?.apiToken
            if (token != null) {
                AppSession.defaultPreferences.edit(false, TokenSaver(token))
                LoginResultState.Success
            } else {
                LoginResultState.Registered(email)
            }
        }
        Status.ERROR -> LoginResultState.Error(response.error)
    }
    isLoading.value = false
}

/** Asks the server to send a password reset email to the form's address. */
suspend fun ResetPasswordCoroutine(viewModel: RegisterViewModel) = with(viewModel) {
    isLoading.value = true
    val response = sportIdRepository.resetPassword(email)
    when (response.status) {
        Status.SUCCESS -> resetEvent.value = RegisterViewModel.Event.PasswordReset
        Status.ERROR -> resetEvent.value = RegisterViewModel.Event.NetworkError(response.error)
    }
    resetResult.value = response.status == Status.SUCCESS
    isLoading.value = false
}

/** Changes the password from the current one to the new one; a refused current password shows at its field. */
suspend fun ChangePasswordCoroutine(viewModel: RegisterViewModel) = with(viewModel) {
    isLoading.value = true
    val response = sportIdRepository.changePassword(currentPassword, newPassword)
    when (response.status) {
        Status.SUCCESS -> passwordValid.value = true
        Status.ERROR -> if (response.error?.status in 400..499) {
            currentPasswordError.value = R.string.sportid_current_password_error
        } else {
            resetEvent.value = RegisterViewModel.Event.NetworkError(response.error)
        }
    }
    isLoading.value = false
}
