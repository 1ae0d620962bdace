/*
 * Uploads the parts of a multipart body as selfies for the active race and returns Unit.
 */
package app.repository.coroutines

import okhttp3.MultipartBody
import eventapp.ActiveEvent

suspend fun SelfieRepository.SelfieSendCoroutine(
    request: MultipartBody,
) {
    selfieApi.uploadSelfies(request.parts, ActiveEvent.raceId)
}
