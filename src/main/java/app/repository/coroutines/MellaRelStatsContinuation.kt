/*
 * Fetches a participant's stats for the active race, caches them paired with the participant id,
 * and returns them.
 */
package app.repository.coroutines

import app.event.cache.ParticipantMellaRelStats
import eventapp.ActiveEvent

/**
 * [ParticipantEndpoint.getParticipantStats]
 *
 * Stores result in local cache.
 */
suspend fun ParticipantsRepository.retrieveMellaRelStats(participantId: Long) =
    participantApi.getParticipantStats(
        participantId = participantId,
        eventId = ActiveEvent.raceId
    ).apply {
        // Inside apply, this is the fetched stats, which the function returns.
        participantMellaRelStatsDao.saveSportCount(
            ParticipantMellaRelStats(
                participantId = participantId,
                stats = this
            )
        )
    }
