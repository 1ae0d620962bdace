package app.sync

import app.ext.apiCall
import nu.veldezo.sportid.data.model.User
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

internal suspend fun UserSyncer.updateAvatar(
    bytes: ByteArray?
): Response<User> {
    // Without image data the avatar is cleared
    val response = if (bytes == null) {
        authService.updateUserWrapped(mapOf("avatar_base64" to ""))
    } else {
        authService.uploadAvatar(bytes.toRequestBody("image/*".toMediaTypeOrNull()))
    }

    // Sync the logged in user locally
    response.body()?.let { syncUser(it) }

    return response
}

/** [updateAvatar] as a network call: its result, or the mapped error (an answer other than 2xx is an error too). */
internal suspend fun UserSyncer.uploadAvatar(bytes: ByteArray?) =
    apiCall { updateAvatar(bytes).also { if (!it.isSuccessful) throw retrofit2.HttpException(it) } }
