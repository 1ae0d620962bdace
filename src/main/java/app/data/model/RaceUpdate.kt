package app.data.model

import geojson.FeatureCollection
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.TimingLoop

/**
 * An update about a race.
 */
data class RaceUpdate(
    @JvmField
    val id: Long,
    @JvmField
    val name: String,
    @JvmField
    val start: ZonedDateTime,
    @JvmField
    val distance: Double,
    @JvmField
    val state: RaceState,
    @JvmField
    val route: FeatureCollection?,
    @JvmField
    val timelines: List<TimingLoop>,
    @JvmField
    val hasGpsTimelines: Boolean,
)
