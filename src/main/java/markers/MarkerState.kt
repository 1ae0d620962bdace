package markers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import markeranimation.PassingAnimation
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.TimingLoop

/**
 * The participants' markers on the tracking map: their markers and lines by participant id, the route and its
 * timing loops they move along, and the running animations.
 */
class MarkerState {
    var map: GoogleMap? = null
    val pathPoints = mutableListOf<LatLng>()
    val loops = mutableListOf<TimingLoop>()
    val markers = mutableMapOf<Long, Marker>()
    val polylines = mutableMapOf<Long, Polyline>()
    val wrappers = mutableMapOf<Long, MarkerWrapper>()
    val disposables = mutableMapOf<Long, Job>()
    var selectedId: Long? = null

    /** Called when a marker has come to a stop: the passings are then polled for news. */
    var pollingStarter: (() -> Unit)? = null

    /** The selected participant's line is shown. */
    class MarkerWrapper(val marker: Marker?, val line: Polyline?) {
        fun setIsSelected(selected: Boolean) {
            line?.isVisible = selected
        }
    }

    fun clear() {
        disposables.values.forEach { it.cancel() }
        disposables.clear()
        markers.values.forEach { it.remove() }
        markers.clear()
        polylines.values.forEach { it.remove() }
        polylines.clear()
        wrappers.clear()
    }

    /**
     * Moves the marker from the animation's start to its end, then on along the route at the passing's speed
     * until the next timing loop (when the participant waits there) or the end of the route.
     */
    suspend fun animate(animation: PassingAnimation) {
        val id = animation.passing.participant.id
        wrappers[id] = MarkerWrapper(animation.marker, animation.line)
        var from = animation.startLatLng
        var to = animation.endLatLng
        var duration = animation.duration
        var index = animation.endIndex
        val stopIndex = if (animation.waitingForComplete || animation.currentLoop?.shouldWait == true) {
            animation.currentLoop?.pathIndex ?: pathPoints.lastIndex
        } else {
            pathPoints.lastIndex
        }
        while (true) {
            val start = System.currentTimeMillis()
            while (true) {
                val fraction = if (duration > 0) ((System.currentTimeMillis() - start) / duration).coerceAtMost(1.0) else 1.0
                val position = SphericalUtil.interpolate(from, to, fraction)
                animation.marker?.position = position
                animation.line?.points = listOf(animation.startLatLng, position)
                if (fraction >= 1.0) break
                delay(FRAME_MILLIS)
            }
            if (index >= stopIndex || index >= pathPoints.lastIndex || animation.passing.speed <= 0) break
            from = pathPoints[index]
            to = pathPoints[index + 1]
            duration = SphericalUtil.computeDistanceBetween(from, to) / animation.passing.speed * 1000
            index++
        }
        pollingStarter?.invoke()
    }

    companion object {
        private const val FRAME_MILLIS = 32L

        /** The first timing loop on the route after the one of [passing], null when it was the last. */
        fun findLoop(loops: List<TimingLoop>, passing: LivePassing): TimingLoop? {
            val passedIndex = passing.timeline.pathIndex ?: return null
            return loops.filter { (it.pathIndex ?: -1) > passedIndex }.minByOrNull { it.pathIndex ?: Int.MAX_VALUE }
        }
    }
}
