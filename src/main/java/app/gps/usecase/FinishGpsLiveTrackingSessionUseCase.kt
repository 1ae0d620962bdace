/*
 * Finishes a participant's GPS live tracking session, telling the server first and finishing the
 * local session only on success. execute takes explicit Params and throws on failure. invoke finds
 * the participant from the profile, uses the current time and passes failures to a callback. Both
 * then reload the latest passing, and invoke also reloads the participant, discarding the values.
 */
package app.gps.usecase

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.GpsLiveTrackingRepository
import app.repository.coroutines.LivePassingRepository
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.ProfileRepository
import app.repository.coroutines.retrieveParticipant
import app.ui.now
import kotlinx.coroutines.coroutineScope
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status
import java.io.IOException
import java.time.ZonedDateTime

/**
 * Finishes the GPS live tracking session of the current participant.
 */
class FinishGpsLiveTrackingSessionUseCase(
    private val passingRepository: LivePassingRepository,
    private val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    private val participantsRepository: ParticipantsRepository,
    private val profileRepository: ProfileRepository,
) {
    /** The participant, the timing loop and the time of the finish. */
    data class Params(val loopId: Long, val participantId: Long, val timestamp: ZonedDateTime)

    /** Finishes the session of [Params.participantId] at [Params.timestamp]; a failed call throws. */
    suspend fun execute(params: Params) {
        val result = participantsRepository.sendGpsStop(params.participantId, params.timestamp)
        /**
         * On error the local session stays open, and a missing error gives an IOException with a
         * null message.
         */
        if (result.status == Status.ERROR) throw IOException(result.error?.message)
        gpsLiveTrackingRepository.finishSession()
        passingRepository.retrieveLast().dataOrNull()
    }

    suspend operator fun invoke(onApiCallFailed: (error: NetworkError) -> Unit) {
        // Without a stored profile or participant, nothing is sent and the callback is not called.
        val participantId = profileRepository.retrieveProfile()?.participant?.id ?: return
        val result = participantsRepository.sendGpsStop(participantId, now())
        when (result.status) {
            Status.SUCCESS -> gpsLiveTrackingRepository.finishSession()
            Status.ERROR -> {
                // An error result with a null error returns without calling the callback.
                result.error?.let { onApiCallFailed.invoke(it) }
                return
            }
        }
        // No child coroutines are launched here, so the two refreshes run one after the other.
        coroutineScope {
            // Refresh the latest passing and the participant.
            passingRepository.retrieveLast().dataOrNull()
            apiCall { participantsRepository.retrieveParticipant(participantId) }.dataOrNull()
        }
    }
}
