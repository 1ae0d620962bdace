package app.data.model

import geojson.FeatureCollection
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.TimingLoop

/**
 * An update about a race.
 */
data class RaceUpdate(
    val id: Long,
    val name: String,
    val start: ZonedDateTime,
    val distance: Double,
    val state: RaceState,
    val route: FeatureCollection?,
    val timelines: List<TimingLoop>,
    val hasGpsTimelines: Boolean,
)
