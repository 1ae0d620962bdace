package markeranimation

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.TimingLoop

/**
 * A participant's marker (and its line) moving along the route from [startIndex] at the speed of its last [passing];
 * [currentLoop] is the next timing loop, where the marker waits when [waitingForComplete].
 */
data class PassingAnimation(
    val marker: Marker?,
    val line: Polyline?,
    val passing: LivePassing,
    val startIndex: Int,
    val endIndex: Int,
    val currentLoop: TimingLoop?,
    val startLatLng: LatLng,
    val endLatLng: LatLng,
    val startTime: Long,
    val duration: Double,
    val waitingForComplete: Boolean,
)
