/*
 * Moshi-mapped pairing of a sport with an optional duration.
 */
package nu.veldezo.event_core.data.model

import java.time.Duration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SportTransitionHeader(
    val sport: Sport,
    val duration: Duration?
)
