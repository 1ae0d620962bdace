/*
 * Fetches one participant's splits for the active race and inserts them into the splits DAO,
 * paired with that participant id, before returning the splits.
 */
package app.repository.coroutines

import app.event.cache.ParticipantSplits
import eventapp.ActiveEvent

suspend fun ParticipantsRepository.RetrieveSplitsCoroutine(
    participantId: Long,
) =
    participantApi.getParticipantSplits(participantId, ActiveEvent.raceId).also { splits ->

        participantSplitsDao.insert(
            ParticipantSplits(
                participantId,
                splits
            )
        )

    }
