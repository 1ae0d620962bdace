/*
 * Asks authService to resend the verification email, adding the configured app name, and returns
 * apiCall's Resource-wrapped user.
 */
package app.sync

import app.ext.apiCall
import app.network.model.Resource
import nu.veldezo.sportid.data.model.User

internal suspend fun UserSyncer.resendVerification(email: String): Resource<User> {
    val data = mapOf(
        "email" to email,
        "app" to configBridge.appName()
    )
    return apiCall { authService.resendVerificationEmail(data) }
}
