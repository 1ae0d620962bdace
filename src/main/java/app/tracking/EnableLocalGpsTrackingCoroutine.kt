package app.tracking

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel
import nu.veldezo.event_core.gps_tracking.GpsTrackingService

internal class EnableLocalGpsTrackingCoroutine(
    private val model: GpsTrackingViewModel,
    private val participant: Participant,
    private val race: Race,
    private val loop: TimingLoop,
    private val callback: () -> Unit,
) {
    suspend operator fun invoke() {
        // Paired with endOperation below, which both branches reach once their call returns.
        model.beginOperation()

        /**
         * Without a stored GPS live tracking session a location update is sent first
         */
        val gpsTrackingSession = model.gpsLiveTrackingRepository.gpsLiveTrackingSessionDao.getPreferences()
        // The stored session decides the branch; the location update and callback happen only when
        // none is stored.
        if (gpsTrackingSession == null) {
            model.sendLocationUpdate(
                participant = participant,
                race = race,
                gpsLoop = loop,
                timestamp = race.start,
                type = GpsTrackingService.Type.TIMELINE,
                callback = EnableLocalGpsTrackingCallback(model, participant, callback),
            )
        } else {
            /**
             * A session is already stored, pass the participant id on
             */
            model.gpsSessionDao.invoke(participant.id)
        }

        model.endOperation()
    }
}

/** The gunshot (mass) start of the user's own GPS tracking: stores the session at the race's start, then calls [callback]. */
internal suspend fun enableLocalGpsTracking(
    model: GpsTrackingViewModel,
    participant: Participant,
    race: Race,
    loop: TimingLoop,
    callback: () -> Unit,
) = EnableLocalGpsTrackingCoroutine(model, participant, race, loop, callback)()
