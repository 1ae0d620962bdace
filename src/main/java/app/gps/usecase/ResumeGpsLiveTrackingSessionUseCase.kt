/*
 * Resumes GPS live tracking for the profile's participant. It sends the current time as a resume
 * request, and only on success does it start the tracking session and reload the last passing. If
 * the profile, its participant or the id is null, nothing is sent.
 */
package app.gps.usecase

import app.ext.dataOrNull
import app.repository.coroutines.GpsLiveTrackingRepository
import app.repository.coroutines.LivePassingRepository
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.ProfileRepository
import app.ui.DateFormatter
import kotlinx.coroutines.coroutineScope
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status

class ResumeGpsLiveTrackingSessionUseCase(
    private val passingRepository: LivePassingRepository,
    private val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    private val participantsRepository: ParticipantsRepository,
    private val profileRepository: ProfileRepository
) {
    suspend fun invoke(
        onError: (NetworkError) -> Unit
    ) {
        profileRepository.retrieveProfile()?.participant?.id?.let { participantId ->
            val passingTime = DateFormatter.now()
            val passingTimeRequest = mapOf("passing_time" to passingTime)

            val result = participantsRepository.sendGpsResume(participantId, passingTimeRequest)
            // This when is a statement, so any status other than ERROR or SUCCESS does nothing.
            when (result.status) {
                // An ERROR result whose error is null is ignored without calling onError.
                Status.ERROR -> result.error?.let(onError)
                Status.SUCCESS -> {
                    gpsLiveTrackingRepository.startSession()
                    // coroutineScope makes invoke wait for the reload to finish; the loaded data
                    // is thrown away.
                    coroutineScope { passingRepository.retrieveLast().dataOrNull() }
                }
            }
        }
    }
}
