/*
 * Sends the access and refresh tokens to authService's logout endpoint, discarding any result.
 */
package app.sync

internal suspend fun UserSyncer.logoutV1(token: String, refreshToken: String) {
    val data = mapOf(
        "token" to token,
        "refresh_token" to refreshToken
    )
    authService.logout(data)
}
