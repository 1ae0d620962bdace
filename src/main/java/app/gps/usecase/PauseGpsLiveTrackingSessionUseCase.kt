/*
 * Pauses a participant's GPS live tracking session, sending the pause to the server first and
 * pausing the local session only on success. execute takes explicit Params and throws on failure.
 * invoke finds the participant from the profile, uses the current time and passes failures to a
 * callback. Both then reload the latest passing and ignore its value.
 */
package app.gps.usecase

import app.ext.dataOrNull
import app.repository.coroutines.GpsLiveTrackingRepository
import app.repository.coroutines.LivePassingRepository
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.ProfileRepository
import app.ui.now
import kotlinx.coroutines.coroutineScope
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status
import java.io.IOException
import java.time.ZonedDateTime

/**
 * Pauses the GPS live tracking session of the current participant.
 */
class PauseGpsLiveTrackingSessionUseCase(
    val passingRepository: LivePassingRepository,
    private val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    private val participantsRepository: ParticipantsRepository,
    private val profileRepository: ProfileRepository,
) {
    /** The participant, the timing loop and the time of the pause. */
    data class Params(val loopId: Long, val participantId: Long, val timestamp: ZonedDateTime)

    /** Pauses the session of [Params.participantId] at [Params.timestamp]; a failed call throws. */
    suspend fun execute(params: Params) {
        val result = participantsRepository.sendGpsPause(params.participantId, params.timestamp)
        /**
         * Throwing here skips pauseSession, so the local session is not paused when the server
         * call fails.
         */
        if (result.status == Status.ERROR) throw IOException(result.error?.message)
        gpsLiveTrackingRepository.pauseSession()
        passingRepository.retrieveLast().dataOrNull()
    }

    suspend operator fun invoke(onApiCallFailed: (error: NetworkError) -> Unit) {
        // Without a stored profile or participant, nothing is sent and no callback is made.
        val participantId = profileRepository.retrieveProfile()?.participant?.id ?: return
        val result = participantsRepository.sendGpsPause(participantId, now())
        when (result.status) {
            Status.SUCCESS -> gpsLiveTrackingRepository.pauseSession()
            Status.ERROR -> {
                // A null error is not reported, but the method still returns before the refresh.
                result.error?.let { onApiCallFailed.invoke(it) }
                return
            }
        }
        // Only the latest passing is reloaded here, not the participant.
        coroutineScope {
            // Refresh the latest passing.
            passingRepository.retrieveLast().dataOrNull()
        }
    }
}
