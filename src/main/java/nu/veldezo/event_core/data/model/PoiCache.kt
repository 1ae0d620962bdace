/*
 * Groups one race's points of interest; eventId defaults to ActiveEvent.raceId.
 */
package nu.veldezo.event_core.data.model

import eventapp.ActiveEvent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PoiCache(
    @JvmField
    val eventId: Long = ActiveEvent.raceId,
    @JvmField
    val raceId: Long,
    @JvmField
    val pois: List<Poi>
)
