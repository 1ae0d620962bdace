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
    val id: Long,
    val name: String,
    val start: ZonedDateTime,
    val distance: Double,
    val state: RaceState,
    val sport: Sport,
    val startType: RaceStartType,
    val statistics: RaceStats = RaceStats(),
    val route: FeatureCollection?,
    val hasGpsTimelines: Boolean = false,
    val timelines: List<TimingLoop> = emptyList(),
    val registerUrl: String? = null,
    val triggerType: PassingTriggerType = PassingTriggerType.TIMELINE,
    val averageSpeed: Double = 0.0,
) {

    // Points of the first route feature's line, or an empty list when there is no route
    private val routeLatLngs: Lazy<List<LatLng>> = lazy {
        (route?.features?.firstOrNull()?.geometry as LineString?)?.coordinates?.map { LatLng(it.latitude, it.longitude) }
            .orEmpty()
    }

    fun formatDistance(context: Context, withUnit: Boolean): String = distance.formatDistance(context, withUnit)

    fun getRouteLatLngs() = routeLatLngs.value

}
