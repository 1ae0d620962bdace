/*
 * Bundles one GPS tracking session's id with the participant and race it follows, the last passing
 * seen, the tracking service type and the session's current state.
 */
package app.event.cache

import nu.veldezo.event_core.data.model.GpsSessionState
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

data class GpsLiveTrackingSession(
    @JvmField
    val id: Long,
    @JvmField
    val participantId: Long,
    @JvmField
    val race: Race,
    @JvmField
    val lastPassing: LastGpsPassing,
    @JvmField
    val serviceType: GpsTrackingService.Type,
    @JvmField
    val state: GpsSessionState
)
