package nu.veldezo.event_core.data.model

import android.content.Context
import app.ui.formatDistance
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass
import geojson.FeatureCollection
import geojson.LineString
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Race(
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
    val sport: Sport,
    @JvmField
    val startType: RaceStartType,
    @JvmField
    val statistics: RaceStats = RaceStats(),
    @JvmField
    val route: FeatureCollection?,
    @JvmField
    val hasGpsTimelines: Boolean = false,
    @JvmField
    val timelines: List<TimingLoop> = emptyList(),
    @JvmField
    val registerUrl: String? = null,
    @JvmField
    val triggerType: PassingTriggerType = PassingTriggerType.TIMELINE,
    @JvmField
    val averageSpeed: Double = 0.0,
) {

    // Points of the first route feature's line, or an empty list when there is no route
    private val routeLatLngs: Lazy<List<LatLng>> = lazy {
        (route?.features?.firstOrNull()?.geometry as LineString?)?.coordinates?.map { LatLng(it.latitude, it.longitude) }
            .orEmpty()
    }

    /** The race's id, as the race lists and screens name it */
    val raceId: Long get() = id

    /** Whether the race has participants to rank (and so to search in its rankings) */
    val isRankingAvailable: Boolean get() = (statistics.totalParticipantsCount ?: 0) > 0

    fun formatDistance(context: Context, withUnit: Boolean): String = distance.formatDistance(context, withUnit)

    fun getRouteLatLngs() = routeLatLngs.value

}
