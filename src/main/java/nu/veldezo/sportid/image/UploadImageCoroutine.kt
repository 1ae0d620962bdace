/*
 * Uploads image bytes through the repository call chosen by the view model's type, then reports
 * the outcome through its uploadSuccess and errorMessage fields. The account path also refreshes
 * the stored session token from a response header, and a null type goes straight to the error
 * message.
 */
package nu.veldezo.sportid.image

import app.ext.edit
import app.ext.dataOrNull
import app.sync.uploadAvatar
import app.sync.uploadLocationImage
import session.AppSession
import com.mylaps.eventapp.westminster.R
import nu.veldezo.sportid.data.model.AuthToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun uploadImageCoroutine(fragment: ImageViewModel, bytes: ByteArray) {
    when (fragment.type) {
        // Success is set whenever dataOrNull yields a response, even if the header is absent or no
        // stored token exists to merge into; only a null result reaches the error branch.
        ImageViewModel.Type.ACCOUNT -> fragment.repository.uploadAvatar(
            bytes
        ).dataOrNull()?.let { response ->
            // The server may hand out a new token in this header; store it with the existing second value
            response.raw().headers["X-SPORT-ID"]?.let { token ->
                AppSession.defaultPreferences.getString("token", null)
                    ?.let { body ->
                        AppSession.moshi.adapter(AuthToken::class.java)
                            .fromJson(body)
                    }?.let { guestToken ->
                        val user = AuthToken(
                            token = token,
                            refreshToken = guestToken.refreshToken
                        )

                        AppSession.defaultPreferences.edit(
                            immediate = false,
                            action = {
                                putString(
                                    "token",
                                    AppSession.moshi.adapter(AuthToken::class.java).toJson(user)
                                )
                            }
                        )
                    }
            }

            fragment.uploadSuccess.value = true
        } ?: fragment.errorMessage.setValue(R.string.upload_image_error_failure)
        // The location upload is keyed by the view model's timestamp and sends the bytes with a
        // generic image media type.
        ImageViewModel.Type.LOCATION -> fragment.repository.uploadLocationImage(
            fragment.timestamp,
            bytes.toRequestBody("image/*".toMediaType())
        ).dataOrNull()?.let {
            fragment.uploadSuccess.value = true
        } ?: fragment.errorMessage.setValue(R.string.upload_image_error_failure)
        null -> fragment.errorMessage.setValue(R.string.upload_image_error_failure)
    }
}
