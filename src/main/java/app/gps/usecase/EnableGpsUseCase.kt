/*
 * Starts a GPS live tracking session, then marks the participant's GPS as enabled through the
 * participants repository.
 */
package app.gps.usecase

import app.repository.coroutines.GpsLiveTrackingRepository
import app.repository.coroutines.ParticipantsRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class EnableGpsUseCase(
    private val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    private val participantsRepository: ParticipantsRepository,
) {
    suspend operator fun invoke(currentParticipantId: Long) {
        gpsLiveTrackingRepository.startSession()
        // coroutineScope waits for the launched send, so invoke returns only after it ends, and a
        // failure in it propagates.
        coroutineScope {
            launch {
                participantsRepository.sendGpsEnabled(currentParticipantId, true)
            }
        }
    }
}
