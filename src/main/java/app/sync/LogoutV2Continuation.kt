/*
 * Builds the same token body as logoutV1 but posts it to authService.logoutV2.
 */
package app.sync

internal suspend fun UserSyncer.logoutV2(token: String, refreshToken: String) {
    val data = mapOf(
        "token" to token,
        "refresh_token" to refreshToken
    )
    authService.logoutV2(data)
}
