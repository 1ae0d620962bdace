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

/**
 * Pauses the GPS live tracking session of the current participant.
 */
class PauseGpsLiveTrackingSessionUseCase(
    val passingRepository: LivePassingRepository,
    private val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    private val participantsRepository: ParticipantsRepository,
    private val profileRepository: ProfileRepository,
) {
    suspend operator fun invoke(onApiCallFailed: (error: NetworkError) -> Unit) {
        val participantId = profileRepository.retrieveProfile()?.participant?.id ?: return
        val result = participantsRepository.sendGpsPause(participantId, now())
        when (result.status) {
            Status.SUCCESS -> gpsLiveTrackingRepository.pauseSession()
            Status.ERROR -> {
                result.error?.let { onApiCallFailed.invoke(it) }
                return
            }
        }
        coroutineScope {
            // Refresh the latest passing.
            passingRepository.retrieveLast().dataOrNull()
        }
    }
}
