/*
 * Sends a GPS start for a participant and branches on the response. Success sends a timeline
 * location update that is handed onSuccess, a 409 error calls onConflict, and other errors go to
 * onError.
 */
package app.tracking

import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status

suspend fun sendStartSessionCoroutine(
    model: GpsTrackingViewModel,
    participant: Participant,
    time: ZonedDateTime,
    resume: Boolean,
    race: Race,
    loop: TimingLoop,
    onSuccess: () -> Unit,
    onConflict: () -> Unit,
    onError: (NetworkError) -> Unit,
) {
    // resume is passed through as given, and the last flag is false, unlike the gunshot start,
    // which sends true.
    val response = model.participantsRepository.sendGpsStart(participant.id, time, resume, false)
    when (response.status) {
        Status.SUCCESS -> model.sendLocationUpdate(participant, race, loop, time, GpsTrackingService.Type.TIMELINE, onSuccess)
        // An error status without an error object does nothing, and any status other than SUCCESS
        // or ERROR falls to the empty else branch.
        Status.ERROR -> response.error?.let { error ->
            when (error.status) {
                // HTTP 409 Conflict goes only to onConflict and is never passed to onError.
                409 -> onConflict()
                else -> onError(error)
            }
        }
        else -> {}
    }
}
