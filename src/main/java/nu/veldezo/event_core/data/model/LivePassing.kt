package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class LivePassing(
    val chipCode: String,
    val participant: Participant,
    val passingTime: ZonedDateTime,
    val speed: Double,
    val timeline: TimingLoop,
    val timelineName: String,
    val raceId: Int,
    val distanceFromStart: Double,
    val lap: Int,
    val delayedTime: Duration?,
)
