/*
 * Requests a password reset for the email, sending the configured app name with it.
 */
package app.sync

internal suspend fun UserSyncer.resetPassword(email: String) {
    val data = mapOf(
        "email" to email,
        "app" to configBridge.appName()
    )
    authService.requestPasswordReset(data)
}
