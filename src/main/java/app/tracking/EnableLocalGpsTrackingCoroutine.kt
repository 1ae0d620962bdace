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
        model.beginOperation()

        /**
         * Without a stored GPS live tracking session a location update is sent first
         */
        val gpsTrackingSession = model.gpsLiveTrackingRepository.gpsLiveTrackingSessionDao.get()
        if (gpsTrackingSession == null) {
            model.sendLocationUpdate(
                participant = participant,
                race = race,
                location = loop,
                currentTime = participant.start,
                type = GpsTrackingService.Type.TIMELINE,
                onSuccess = EnableLocalGpsTrackingCallback(model, participant, callback),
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
