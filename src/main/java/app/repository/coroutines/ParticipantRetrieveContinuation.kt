/*
 * Fetches one participant scoped to ActiveEvent.raceId as read at call time, saves it locally,
 * then returns it unchanged.
 */
package app.repository.coroutines

import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Participant

/**
 * [ParticipantEndpoint.getParticipant]
 *
 * Caches result locally.
 */
suspend fun ParticipantsRepository.retrieveParticipant(participantId: Long): Participant {
    return participantApi.getParticipant(
        participantId,
        ActiveEvent.raceId
    ).also { saveParticipant(it) }
}
