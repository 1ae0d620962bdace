package app.sync

import retrofit2.Response

internal suspend fun UserSyncer.resendVerification(email: String): Response<Unit> {
    val data = mapOf(
        "email" to email,
        "app" to configBridge.appName()
    )
    return authService.resendVerificationEmail(data)
}
