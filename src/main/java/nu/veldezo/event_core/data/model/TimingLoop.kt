/*
 * Describes one timing loop by id, name, type and coordinates; the four trailing properties
 * default to 0.0 or false when JSON omits them.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)



data class TimingLoop(
    val id: Long,
    val name: String,
    val type: TimingLoopType,
    val latitude: Double,
    val longitude: Double,
    val pathIndex: Int?,
    val distanceFromStart: Double = 0.0,
    val isHidden: Boolean = false,
    val shouldWait: Boolean = false,
    val isGps: Boolean = false,
)
