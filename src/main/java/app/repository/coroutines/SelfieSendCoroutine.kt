package app.repository.coroutines

import app.selfie.model.SelfieRequest
import eventapp.ActiveEvent

suspend fun SelfieRepository.SelfieSendCoroutine(
    request: SelfieRequest,
) {
    selfieApi.uploadSelfies(request.selfies, ActiveEvent.raceId)
}
