/*
 * Defines how to choose the timing loop a location fix passes, from the last passing and the
 * covered distance, or null.
 */
package app.gps

import android.location.Location
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

interface TimingLoopDetector {
    fun findTimingLoop(location: Location, locationTime: ZonedDateTime, lastPassingInfo: LastGpsPassing, distance: Double): TimingLoop?
}
