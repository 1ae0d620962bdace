/*
 * Wraps each UserSyncer account call in apiCall, so the screens get a Resource instead of the raw
 * result; the repository holds no state besides the syncer and passes every argument through as
 * given.
 */
package app.repository

import app.ext.apiCall
import app.sync.UserSyncer
import app.sync.loginV2
import app.sync.registerV2
import app.sync.resetPassword
import app.sync.updatePassword

/** Sport ID account calls for the login, register and password screens, each answered as a Resource. */
class LoginRepository(private val userSyncer: UserSyncer) {

    suspend fun login(email: String, password: String) = apiCall { userSyncer.loginV2(email, password) }

    /**
     * The six strings reach registerV2 in the same order; dateOfBirth and country arrive already
     * formatted by the caller.
     */
    suspend fun register(
        email: String,
        password: String,
        dateOfBirth: String,
        country: String,
        firstName: String,
        lastName: String
    ) = apiCall { userSyncer.registerV2(email, password, dateOfBirth, country, firstName, lastName) }

    suspend fun resetPassword(email: String) = apiCall { userSyncer.resetPassword(email) }

    /**
     * The names differ here: changePassword calls updatePassword, current password first and new
     * password second.
     */
    suspend fun changePassword(currentPassword: String, newPassword: String) =
        apiCall { userSyncer.updatePassword(currentPassword, newPassword) }
}
