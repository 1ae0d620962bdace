package app.sync

import nu.veldezo.sportid.data.model.UserToken

internal suspend fun UserSyncer.loginV1(
    email: String,
    password: String
): UserToken {
    // Log in with the given credentials
    val data = mapOf(
        "email" to email.trim(),
        "password" to password.trim()
    )
    val result = authService.login(data)

    // Sync the logged in user locally
    syncUser(result.user)

    return result
}
