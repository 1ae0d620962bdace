/*
 * Lists active-race participants filtered by optional text and tag, storing the returned items
 * before returning the page.
 */
package app.repository.coroutines

import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection

/**
 * [ParticipantEndpoint.getParticipants]
 *
 * Includes [query] and [tagId]. Stores result locally.
 */
suspend fun ParticipantsRepository.retrieveParticipants(
    query: String? = null,
    tagId: Long? = null
): PagedCollection<Participant> {
    // A null query becomes an empty string; tagId stays nullable.
    return participantApi.getParticipants(
        ActiveEvent.raceId,
        query ?: "",
        tagId
    ).also { storeParticipants(it.items) }
}
