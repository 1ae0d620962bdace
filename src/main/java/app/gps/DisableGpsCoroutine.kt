package app.gps

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.gps_tracking.GpsTrackingService

/**
 * Disables GPS tracking for the participant: pauses the stored session and tells the server.
 */
internal class DisableGpsCoroutine(
    private val service: GpsTrackingService,
    private val participantId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.trackingConfig.invoke(participantId)
    }
}
