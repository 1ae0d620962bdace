package nu.veldezo.event_core.data.model

import m9.JsonClass

@JsonClass(generateAdapter = true)
data class SportCount(
    val key: Sport,
    val count: Int,
)
