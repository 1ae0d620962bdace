/*
 * Holds a distance from start, its zoned passing time and an optional delay.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class LastPassing(
    val distanceFromStart: Double,
    val passingTime: ZonedDateTime,
    val delayedTime: Duration?,
)
