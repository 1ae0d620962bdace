/*
 * Wraps the map fragment's removeLocationUpdates as a no-argument callback; GpsStartClickAction
 * uses it as its success handler.
 */
package app.tracking

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

internal class RemoveLocationUpdatesReference(
    private val fragment: TrackingMapFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.removeLocationUpdates()
    }
}
