/*
 * Unless tracking has already stopped, this starts the service's tracking config with the timeout
 * in a GlobalScope coroutine and then stops tracking without waiting for it.
 */
package app.gps

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.gps_tracking.GpsTrackingService

internal class GpsStopLambda(
    private val service: GpsTrackingService,
    private val timeoutMs: Long,
) : (Boolean) -> Unit {
    override fun invoke(stopped: Boolean) {
        if (stopped) return
        GlobalScope.launch { service.trackingConfig.invoke(timeoutMs) }
        service.stopTracking()
    }
}
