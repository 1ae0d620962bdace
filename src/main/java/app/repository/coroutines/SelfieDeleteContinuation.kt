/*
 * Deletes a selfie by id within the active race; returns nothing.
 */
package app.repository.coroutines

import eventapp.ActiveEvent

/**
 * [SelfieEndpoint.deleteSelfie]
 */
suspend fun SelfieRepository.delete(selfieId: Long) {
    selfieApi.deleteSelfie(selfieId, ActiveEvent.raceId)
}
