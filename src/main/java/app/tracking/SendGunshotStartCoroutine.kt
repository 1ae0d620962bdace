/*
 * Sends a gun-start GPS start for the participant, then a timeline location update for the race
 * and loop at the same time, which is handed onStart.
 */
package app.tracking

import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel
import nu.veldezo.event_core.gps_tracking.GpsTrackingService

suspend fun sendGunshotStart(model: GpsTrackingViewModel, participant: Participant, time: ZonedDateTime, race: Race, loop: TimingLoop, onStart: () -> Unit) {
    // Sent with resume false and the last flag true, and the response is not checked, so the
    // location update follows every time.
    model.participantsRepository.sendGpsStart(participant.id, time, false, true)
    model.sendLocationUpdate(participant, race, loop, time, GpsTrackingService.Type.TIMELINE, onStart)
}
