package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class LastPassing(
    val distance_from_start: Double,
    val passing_time: ZonedDateTime,
    val delayed_time: Duration?,
)
