/*
 * Uploads the image as a multipart form with an allowed_to_use flag, sent as 1 when initialized is
 * true. A response with data marks inProgressData true.
 */
package app.selfie

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.SelfieSendCoroutine
import nu.veldezo.event_core.feature.selfie.SelfieViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

suspend fun SelfieViewModel.sendSelfie(image: ByteArray) {
    prepare()

    val body = image.toRequestBody("image/*".toMediaType())
    // A random UUID serves as the multipart boundary.
    val request = MultipartBody.Builder(UUID.randomUUID().toString())
        .addPart(
            MultipartBody.Part.createFormData(
                "allowed_to_use",
                null,
                (if (initialized) "1" else "0").toByteArray().toRequestBody(null)
            )
        )
        .addPart(
            MultipartBody.Part.createFormData(
                "image",
                "image",
                body
            )
        )
        .build()

    val result = apiCall {
        selfieRepository.SelfieSendCoroutine(request)
    }.dataOrNull()

    if (result != null) {
        inProgressData.value = true
    }

    // complete runs whether or not the call returned data.
    complete()
}
