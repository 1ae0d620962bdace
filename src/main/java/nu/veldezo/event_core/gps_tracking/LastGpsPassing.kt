/*
 * Stores the last timing-loop passing from GPS with its time and speed, and checks a new passing
 * against it. calculateSpeed turns the distance between the two loops into distance per second.
 * isSpeedValid accepts the new passing when that speed exceeds the stored speed by at most the
 * sport's threshold, so any drop in speed passes.
 */
package nu.veldezo.event_core.gps_tracking

import com.squareup.moshi.JsonClass
import app.ui.DateFormatter
import java.time.Duration
import java.time.ZonedDateTime
import kotlin.math.max
import kotlin.time.toKotlinDuration
import logging.Logger
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop

@JsonClass(generateAdapter = true)
data class LastGpsPassing(val timeline: TimingLoop, val time: ZonedDateTime = DateFormatter.now(), val speed: Double = 0.0) {

    fun calculateSpeed(timelineWithoutSpeed: TimingLoop, newPassingTime: ZonedDateTime): Double {
        val previousDistance = timeline.distanceFromStart
        val distanceInBetween = timelineWithoutSpeed.distanceFromStart - previousDistance

        val timeInBetween = Duration.between(time, newPassingTime).toKotlinDuration()

        // Elapsed time is clamped to at least 1 ms so that equal timestamps do not divide by zero.
        // For example, 100 distance units over 20000 ms gives 5.0 per second.
        return (distanceInBetween / (max(1L, timeInBetween.inWholeMilliseconds) / 1000.0)).also {
            Logger.instance.log("LastPassingInfo || Speed since last passing: $it")
        }
    }

    fun isSpeedValid(timelineWithoutSpeed: TimingLoop, newPassingTime: ZonedDateTime, sport: Sport): Boolean {
        val measuredSpeedDiff = calculateSpeed(
            timelineWithoutSpeed = timelineWithoutSpeed,
            newPassingTime = newPassingTime
        ) - speed

        Logger.instance.log("Speed difference is $measuredSpeedDiff. Threshold is ${sport.speedDifferenceThreshold}")

        return (measuredSpeedDiff <= sport.speedDifferenceThreshold).also {
            if (it) Logger.instance.log("Speed is valid.") else Logger.instance.log("Speed is invalid.")
        }
    }
}
