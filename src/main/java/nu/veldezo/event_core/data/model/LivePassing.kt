/*
 * Holds the fields of one live passing record, all required except delayedTime. The annotation has
 * Moshi use LivePassingJsonAdapter, which maps each field to a snake_case JSON key.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class LivePassing(
    @JvmField
    val chipCode: String,
    @JvmField
    val participant: Participant,
    @JvmField
    val passingTime: ZonedDateTime,
    @JvmField
    val speed: Double,
    @JvmField
    val timeline: TimingLoop,
    @JvmField
    val timelineName: String,
    @JvmField
    val raceId: Int,
    @JvmField
    val distanceFromStart: Double,
    @JvmField
    val lap: Int,
    @JvmField
    val delayedTime: Duration?,
)
