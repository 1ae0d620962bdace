package nu.veldezo.event_core.data.model

import java.time.Duration

import m9.JsonClass

@JsonClass(generateAdapter = true)
data class SportTransitionHeader(
    val sport: Sport,
    val duration: Duration?
)
