package app.event.cache

import nu.veldezo.event_core.data.model.GpsSessionState
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

data class GpsLiveTrackingSession(
    val id: Long,
    val participantId: Long,
    val race: Race,
    val lastPassing: LastGpsPassing,
    val serviceType: GpsTrackingService.Type,
    val state: GpsSessionState
)
