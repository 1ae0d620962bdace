package app.login

import nu.veldezo.shared.data.model.NetworkError

/** What a Sport ID login ends in. */
sealed class LoginResult {
    object Success : LoginResult()

    /** The login stopped at an account whose email address the caller has to act on. */
    open class Email(val email: String) : LoginResult()

    /** The server refused the login (403): the account's email address is not verified yet. */
    class Forbidden(email: String) : Email(email)

    class Error(val error: NetworkError?) : LoginResult()
}

/** What a Sport ID registration ends in. */
sealed class LoginResultState {
    /** Registered and logged in. */
    object Success : LoginResultState()

    /** Registered; the account waits for its email address to be verified. */
    class Registered(val email: String) : LoginResultState()

    class Error(val error: NetworkError?) : LoginResultState()
}
