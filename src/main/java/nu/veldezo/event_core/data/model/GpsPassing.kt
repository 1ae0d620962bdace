package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class GpsPassing(
    val timeline_id: Long,

    val participant_id: Long,

    val passing_time: ZonedDateTime,
)
