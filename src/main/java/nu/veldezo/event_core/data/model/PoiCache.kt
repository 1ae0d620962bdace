package nu.veldezo.event_core.data.model

import eventapp.ActiveEvent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PoiCache(
    val eventId: Long = ActiveEvent.raceId,
    val raceId: Long,
    val pois: List<Poi>
)
