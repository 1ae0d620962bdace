package app.sync

import nu.veldezo.sportid.data.model.User

internal suspend fun UserSyncer.updatePassword(
    oldPassword: String,
    newPassword: String
): User {
    // Update the password with the given credentials
    val data = mapOf(
        "old_password" to oldPassword.trim(),
        "new_password" to newPassword.trim()
    )
    val result = authService.updateUser(data)

    // Sync the updated user locally
    syncUser(result)

    return result
}
