/*
 * Decides which timing loop a GPS fix has reached on a route. A fix is rejected unless it lies
 * near a route point after the last passed loop. If the last passed loop is FINISH, that loop is
 * returned again. Otherwise the result is the first later loop, in list order, that is within the
 * fix's accuracy and passes the speed check.
 */
package app.gps

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import geo.accuracyOf
import geo.toLocation
import java.time.ZonedDateTime
import kotlin.math.min
import logging.Logger
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

internal class RouteTimingLoopDetector(
    private val sport: Sport,
    private val route: List<LatLng>,
    private val timelines: List<TimingLoop>,
) : TimingLoopDetector {

    override fun findTimingLoop(location: Location, time: ZonedDateTime, lastGpsPassing: LastGpsPassing, totalDistanceKm: Double): TimingLoop? {
        if (timelines.isEmpty()) {
            Logger.log("No timelines in list. Returning null.")
            return null
        }
        // Caps the route-proximity radius, which is the smaller of accuracy and this cap; accuracy
        // 400 gives 250, accuracy 20 gives 20.
        val searchRange = 250F
        val lastTimeline = lastGpsPassing.timeline
        // With no previous passing the index is 0, so drop(pathIndex + 1) still skips the first
        // route point.
        val pathIndex = lastTimeline?.pathIndex ?: 0
        // Only the part of the route after the last passed timeline counts.
        val isWithinAllowedRange = route.drop(pathIndex + 1).any { point ->
            location.distanceTo(point.toLocation()) <= min(location.accuracyOf, searchRange)
        }
        return if (!isWithinAllowedRange) {
            Logger.log("Location too far from path. Ignoring.")
            null
        } else {
            Logger.log("Looking for timeline within accuracy range of ${location.accuracyOf}")
            if (lastTimeline?.type == TimingLoopType.FINISH) {
                Logger.log(
                    "Previous timeline is FINISH, but service wasn't stopped. " +
                            "Return previous timeline again to trigger backend call."
                )
                lastTimeline
            } else {
                // Only loops strictly farther from start than the last one qualify, so the last
                // loop itself is excluded; firstOrNull picks by list order, not by nearest
                // distance.
                val matchedTimeline = timelines
                    .filter { timeline -> lastTimeline == null || timeline.distanceFromStart > lastTimeline.distanceFromStart }
                    .firstOrNull { timeline ->
                        location.distanceTo(LatLng(timeline.latitude, timeline.longitude).toLocation()) <= location.accuracyOf && run {
                            Logger.log("Timeline ${timeline.name} is within allowed range, check if speed is valid.")
                            // Because && short-circuits, the speed check runs only for loops
                            // already inside the accuracy radius.
                            lastGpsPassing.isSpeedValid(timeline, time, sport)
                        }
                    }
                if (matchedTimeline == null) Logger.log("No timeline found within allowed range of ${location.accuracyOf}.")
                matchedTimeline
            }
        }
    }
}
