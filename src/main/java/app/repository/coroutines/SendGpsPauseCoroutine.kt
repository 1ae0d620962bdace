/*
 * Sends pause statuses for one participant in the active race, each a timestamp under a string
 * key, and updates the local participant with the returned record.
 */
package app.repository.coroutines

import eventapp.ActiveEvent
import java.time.ZonedDateTime

suspend fun ParticipantsRepository.SendGpsPauseCoroutine(
    participantId: Long,
    statuses: Map<String, @JvmSuppressWildcards ZonedDateTime>,
) = participantApi.pauseParticipant(
    participantId = participantId,
    eventId = ActiveEvent.raceId,
    statuses = statuses,
).also { updated ->
    updateParticipant(updated)
}
