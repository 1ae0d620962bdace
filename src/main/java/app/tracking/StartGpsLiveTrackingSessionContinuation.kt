/*
 * Starts a GPS live-tracking session. It wraps the loop, time and participant speed into a
 * LastGpsPassing and builds a session in the Started state for the race and participant. It then
 * saves the session through the repository's session DAO and calls onFinished.
 */
package app.tracking

import app.event.cache.GpsLiveTrackingSession
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.GpsSessionState
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

/** Coroutine body of GpsTrackingViewModel.startGpsLiveTrackingSession: stores a started session, then calls [onFinished]. */
internal suspend fun startGpsLiveTrackingSession(
    loop: TimingLoop,
    time: ZonedDateTime,
    participant: Participant,
    race: Race,
    type: GpsTrackingService.Type,
    model: GpsTrackingViewModel,
    onFinished: () -> Unit,
) {
    val lastGpsPassing = LastGpsPassing(loop, time, participant.speed)
    val session = GpsLiveTrackingSession(
        race.id,
        participant.id,
        race,
        lastGpsPassing,
        type,
        GpsSessionState.Started
    )
    model.gpsLiveTrackingRepository.gpsLiveTrackingSessionDao.savePreferences(session)
    // onFinished runs only after savePreferences returns; if saving throws, it is never called.
    onFinished()
}
