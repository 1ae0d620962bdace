package app.repository.coroutines

import eventapp.ActiveEvent

/**
 * [SelfieEndpoint.getSelfieOverlays]
 */
suspend fun SelfieRepository.retrieveOverlays() = selfieApi.getSelfieOverlays(ActiveEvent.raceId)
