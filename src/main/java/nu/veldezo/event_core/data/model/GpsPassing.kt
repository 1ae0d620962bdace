/*
 * Pairs a timeline id and a participant id with a zoned passing time.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class GpsPassing(
    val timelineId: Long,

    val participantId: Long,

    val passingTime: ZonedDateTime,
)
