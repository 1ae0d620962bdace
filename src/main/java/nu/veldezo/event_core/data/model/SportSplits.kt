/*
 * Moshi-mapped splits for one sport, defaulting to none, plus an optional transition duration.
 */
package nu.veldezo.event_core.data.model

import java.time.Duration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SportSplits(
    val sport: Sport,
    val splits: List<Split> = emptyList(),
    val transition: Duration?
)
