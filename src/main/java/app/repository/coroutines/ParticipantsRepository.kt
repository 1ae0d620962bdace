/*
 * Keeps the local participant store in step with participant API responses for the race held in
 * ActiveEvent. Follow and unfollow responses go through saveParticipant, which keeps the locally
 * known last passing and order, while GPS responses go through updateParticipant, which saves the
 * server copy as is. Each race-scoped call reads ActiveEvent.raceId when it runs, so it targets
 * whichever race is active at that moment.
 */
package app.repository.coroutines

import app.api.ParticipantApi
import app.dao.LivePassingDao
import app.dao.ParticipantDao
import app.dao.ParticipantsDao
import app.dao.SportCountDao
import app.ext.apiCall
import app.network.model.Resource
import eventapp.ActiveEvent
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.FollowingResponse
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.network.Status

class ParticipantsRepository(
    internal val participantApi: ParticipantApi,
    internal val participantDao: ParticipantDao,
    internal val participantSplitsDao: ParticipantsDao,
    internal val participantMellaRelStatsDao: SportCountDao,
    private val livePassingDao: LivePassingDao
) {
    // ------------------------------------
    // Local data

    internal suspend fun storeParticipants(participants: List<Participant>) {
        participantDao.saveOrUpdate(participants)
    }

    fun observeParticipant(id: Long) = participantDao.observeParticipantById(id)

    // ------------------------------------
    // Network
    suspend fun followParticipant(id: Long, pincode: String) = apiCall {
        // The save runs inside the apiCall block, after the API has returned the followed
        // participant.
        participantApi.followEvent(id, ActiveEvent.raceId, mapOf("pincode" to pincode))
            .also { saveParticipant(it) }
    }

    suspend fun saveParticipant(participant: Participant) {
        val lastPassing =  participantDao.getParticipant(participant.id)
        // The server copy carries no local passing data, so lastPassing and order come from the
        // stored row, or are null when no row exists yet.
        participantDao.insert(participant.copy(lastPassing = lastPassing?.lastPassing, order = lastPassing?.order))
    }

    suspend fun updateParticipant(participant: Participant) {
        participantDao.saveOrUpdate(participant)
    }

    suspend fun sendGpsEnabled(id: Long, isGpsEnabled: Boolean) = apiCall {
        participantApi.updateParticipant(
            id,
            ActiveEvent.raceId,
            mapOf("gps_enabled" to isGpsEnabled)
        ).also { updateParticipant(it) }
    }

    suspend fun sendGpsStart(id: Long, time: ZonedDateTime, isManual: Boolean, shouldUseGunTime: Boolean) = apiCall {
        // The "reset" field carries isManual and "gunshot" carries shouldUseGunTime; the returned
        // participant replaces the stored one.
        participantApi.startParticipant(
            id,
            ActiveEvent.raceId,
            mapOf("passing_time" to time, "reset" to isManual, "gunshot" to shouldUseGunTime)
        ).also { updateParticipant(it) }
    }

    suspend fun unfollowParticipant(id: Long): Resource<Participant> {
        return apiCall {
            participantApi.unfollowEvent(id, ActiveEvent.raceId)
        }.also {
            // Local changes happen only on a successful result with data; on failure the stored
            // participant and its live passings stay untouched.
            if (it.status == Status.SUCCESS) {
                it.data?.let { participant ->
                    saveParticipant(participant)

                    // Live passings are removed for this race and chip code; a participant without
                    // a chip code has none to remove.
                    participant.chipCode?.let { livePassingDao.deleteByRaceAndChipCode(participant.raceId, it) }
                }
            }
        }
    }

    suspend fun retrieveFollowing(organizationId: Long): FollowingResponse {
        val followingParticipants = when (organizationId) {
            -1L -> participantApi.getFollowing()
            else -> {
                // With no active race the extra argument is "event", otherwise null.
                val response = participantApi.getEventFollowing(organizationId, "event".takeIf { !ActiveEvent.isActive })
                // Without an active race the event following list is not stored locally
                if (!ActiveEvent.isActive) return response
                response
            }
        }

        // Cleanup DB of participants that are no longer followed
        participantDao.deleteAllByIds(ArrayList(followingParticipants.participants.map { it.id }))

        storeParticipants(followingParticipants.participants)

        return followingParticipants
    }

    // The GPS session's steps as Resources, through the repository's API calls
    suspend fun sendGpsPause(id: Long, time: ZonedDateTime) =
        apiCall { SendGpsPauseCoroutine(id, mapOf("passing_time" to time)) }

    suspend fun sendGpsResume(id: Long, statuses: Map<String, ZonedDateTime>) =
        apiCall { SendGpsResumeCoroutine(id, statuses) }

    suspend fun sendGpsStop(id: Long, time: ZonedDateTime) =
        apiCall { sendGpsStop(id, mapOf("passing_time" to time)) }
}
