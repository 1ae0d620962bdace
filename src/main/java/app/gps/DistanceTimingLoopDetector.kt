/*
 * Picks the timing loop that a GPS fix counts as passing, judged by covered distance rather than
 * by position. A zero distance yields the first loop, and a stored FINISH passing is returned
 * again. Otherwise it scans the loops beyond the last passed one and accepts the first that is
 * near the distance, or an overshot FINISH, and that passes the speed check in LastGpsPassing.
 */
package app.gps

import android.location.Location
import geo.accuracyOf
import java.time.ZonedDateTime
import kotlin.math.abs
import logging.Logger
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

internal class DistanceTimingLoopDetector(
    private val sport: Sport,
    private val timelines: List<TimingLoop>,
) : TimingLoopDetector {

    override fun findTimingLoop(location: Location, time: ZonedDateTime, lastGpsPassing: LastGpsPassing, totalDistanceKm: Double): TimingLoop? {
        if (timelines.isEmpty()) return null
        // An exact zero is treated as the start, so the list's first element must be the START
        // loop.
        if (totalDistanceKm == 0.0) {
            Logger.log("Distance is 0.0 and no previous timeline has been stored. Return START timeline.")
            return timelines.first()
        }
        val lastTimeline = lastGpsPassing.timeline
        // Past zero distance, a previous passing must already be stored, because a null timeline
        // throws here.
        return if (lastTimeline!!.type == TimingLoopType.FINISH) {
            Logger.log(
                "Previous timeline is FINISH, but service wasn't stopped. " +
                        "Return previous timeline again to trigger backend call."
            )
            lastTimeline
        } else {
            // Only loops strictly farther than the last passed one are candidates, checked in list
            // order; the first one accepted wins.
            timelines.filter { timeline ->
                timeline.distanceFromStart > lastTimeline.distanceFromStart
            }.firstOrNull { timeline ->
                val accuracy = location.accuracyOf / 2
                // Example: if the half accuracy is 0.05 and the total is 4.97, a loop at 5.0
                // differs by 0.03 and is checked.
                if (abs(totalDistanceKm - timeline.distanceFromStart) <= accuracy) {
                    Logger.log(
                        "Timeline found within accuracy range of $accuracy with a total distance of $totalDistanceKm. " +
                                "Checking speed."
                    )
                    // A loop in range that fails the speed check is rejected, and the scan moves
                    // on to the next candidate.
                    lastGpsPassing.isSpeedValid(timeline, time, sport)
                } else if (timeline.type == TimingLoopType.FINISH && totalDistanceKm >= timeline.distanceFromStart) {
                    Logger.log(
                        "Timeline found " +
                                "for a total distance of $totalDistanceKm greater than ${timeline.distanceFromStart}. " +
                                "Checking speed."
                    )
                    lastGpsPassing.isSpeedValid(timeline, time, sport)
                } else {
                    false
                }
            } ?: run {
                Logger.log("No timeline found in range of total distance $totalDistanceKm.")
                null
            }
        }
    }
}
