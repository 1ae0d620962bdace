package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalveZo(
    val rankingId: Long,
    val eventId: Long,
    val name: String,
    val parameters: Map<String, String>,
)
