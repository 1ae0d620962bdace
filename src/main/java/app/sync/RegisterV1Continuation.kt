/*
 * Registers an account through authService, syncs the returned user locally, then returns the
 * token result to the caller.
 */
package app.sync

import nu.veldezo.sportid.data.model.UserToken

/**
 * Only email and password are trimmed; date of birth, country and names are sent exactly as given.
 */
internal suspend fun UserSyncer.registerV1(
    email: String,
    password: String,
    dateOfBirth: String,
    country: String,
    firstName: String,
    lastName: String
): UserToken {
    // Register with the given credentials
    val data = mapOf(
        "email" to email.trim(),
        "password" to password.trim(),
        "date_of_birth" to dateOfBirth,
        "country" to country,
        "first_name" to firstName,
        "last_name" to lastName
    )
    val result = authService.register(data)

    // Sync the logged in user locally
    syncUser(result.user)

    return result
}
