/*
 * Receives each TrackingData emission and redraws the participants on the fragment's map. It
 * stores the route and timing loops in the view model's marker state, estimates how far each
 * participant has moved along the route since their latest passing, and replaces that
 * participant's marker and trail line. Each changed participant gets a new animation coroutine in
 * the view model scope. Its job is kept in disposables so that the next emission can cancel it
 * first. The view model's markers map holds the last emitted passings, which lets unchanged
 * participants be skipped. Every path ends by re-highlighting the selected race's marker.
 */
package nu.veldezo.event_core.feature.tracking

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.maps.android.SphericalUtil
import com.google.maps.android.ui.IconGenerator
import com.mylaps.eventapp.westminster.R
import app.ui.now
import app.ui.toMillis
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger
import markers.MarkerState
import markeranimation.PassingAnimation
import nu.veldezo.event_core.data.model.TimingLoopType
import eventapp.ActiveEvent
import app.tracking.AnimateMarkerCoroutine
import app.tracking.StartPollingLambda
import app.tracking.TrackingData
import java.util.concurrent.TimeUnit

class TrackingDataCollector(
    private val fragment: TrackingMapFragment
) : FlowCollector<TrackingData> {
    override suspend fun emit(value: TrackingData) {
        val map = fragment.map
        val vm = fragment.trackingViewModel
        val ctx = fragment.requireContext()

        val passings = value.passings
        val path = value.path
        val timelines = value.timelines

        // With no passings at all, the whole marker state is cleared and only the highlight is
        // refreshed.
        if (passings.isEmpty()) {
            vm.markerState.clear()
            fragment.trackingViewModel.highlightMarker(fragment.trackingViewModel.selectedRaceIdState.value)
            return
        }

        // Without a route or timing loops no position can be estimated, so the existing markers
        // and animations are left as they are.
        if (path.isEmpty() || timelines.isEmpty()) {
            fragment.trackingViewModel.highlightMarker(fragment.trackingViewModel.selectedRaceIdState.value)
            return
        }

        // The route and loops are replaced as a whole, because every path index computed below
        // refers to these lists.
        with(vm.markerState) {
            this.map = map
            pathPoints.clear()
            pathPoints.addAll(path)
            loops.clear()
            loops.addAll(timelines)
            pollingStarter = StartPollingLambda(vm)

            passings.forEach { passing ->
                if (vm.markers[passing.participant.id] == passing) return@forEach

                // Any active polling session is stopped as soon as a participant needs redrawing.
                // A non-null cancel result means a session existed, so it is dropped and logged.
                val cancelled = vm.trackingSession?.cancel()
                if (cancelled != null) {
                    vm.trackingSession = null
                    Logger.log("POLLING: CANCELLED")
                }

                val participant = passing.participant

                // The participant's previous animation is cancelled before a new one is launched,
                // so that two animations do not move the same marker at once.
                val existingDisposable = disposables[participant.id]
                existingDisposable?.cancel()
                if (existingDisposable != null) disposables.remove(participant.id)

                // This is the upper bound for the estimated position. It is the last timing loop's
                // path index, or the route's final point when there are no loops or the last loop
                // has no index.
                val prevIndex = loops.lastOrNull()?.pathIndex ?: pathPoints.lastIndex

                // A finish passing puts the participant at the route end. Otherwise the travelled
                // distance is the time since the passing minus any delay, clamped at zero and
                // truncated to whole seconds, times the speed. For example, 12.8 s elapsed with a
                // 2 s delay at speed 5 gives 10 × 5 = 50.
                val currentIndex = if (passing.timeline.type == TimingLoopType.FINISH) {
                    pathPoints.lastIndex
                } else {
                    val distance = (
                        now().toMillis() - passing.passingTime.toMillis() - (passing.delayedTime?.toMillis()
                            ?: 0L)
                        ).coerceAtLeast(0L)
                        .let { TimeUnit.MILLISECONDS.toSeconds(it).toDouble() * passing.speed }

                    // With no distance travelled yet, the participant stays on the passed loop's
                    // path index, or index 0 when the loop has none.
                    if (distance <= 0) {
                        passing.timeline.pathIndex ?: 0
                    } else {
                        // Walk along the path from the passed timing loop until the travelled distance is covered
                        var accumulated = 0.0
                        var idx = passing.timeline.pathIndex ?: 0

                        // The walk goes segment by segment and stops at the route's last point if
                        // the distance runs past the end.
                        while (true) {
                            if (idx >= pathPoints.lastIndex) {
                                idx = pathPoints.lastIndex
                                break
                            }
                            val segment = SphericalUtil.computeDistanceBetween(pathPoints[idx], pathPoints[idx + 1])
                            // The segment that covers the distance snaps to its nearer end. With
                            // segments of 40 and 60 metres, a distance of 65 leaves 25, which is
                            // below 30, so the walk stays at the second point. A distance of 70
                            // leaves 30, which is not below 30, so it moves to the third point.
                            if (accumulated + segment >= distance) {
                                idx = if (distance - accumulated < segment / 2) idx else idx + 1
                                break
                            }
                            accumulated += segment
                            idx++
                        }

                        idx
                    }
                }.coerceAtMost(prevIndex)

                val currentLoop = MarkerState.findLoop(loops, passing)
                // With no loop found, Int.MAX_VALUE keeps the comparison below false, so the
                // participant does not wait.
                val loopIndex = currentLoop?.pathIndex ?: Int.MAX_VALUE
                // The participant waits at the next timing loop when it has already been passed by the estimate
                val waitForLoop = currentIndex > loopIndex && currentLoop != null && currentLoop.shouldWait

                val startIndex = if (waitForLoop) loopIndex else currentIndex
                // The animation covers one segment capped at prevIndex. When the start is already
                // at that cap, start and end coincide and the duration is zero.
                val endIndex = (startIndex + 1).coerceAtMost(prevIndex)
                val startLatLng = pathPoints[startIndex]
                val endLatLng = pathPoints[endIndex]
                // This is the duration in milliseconds for a segment length in metres at a
                // per-second speed. For example, 30 m at speed 5 gives 6000.
                val duration =
                    SphericalUtil.computeDistanceBetween(startLatLng, endLatLng) / passing.speed * 1000

                val base = markers[participant.id]
                // A replacement marker keeps the old marker's z-index. It defaults to 3, which
                // places it above the trail lines drawn at 1.
                val baseZIndex = base?.zIndex ?: 3f
                val markerMap = this.map
                // Without a map no marker or line is created, but the old ones are still removed
                // below.
                val baseMarker = if (markerMap != null) {
                    val options = MarkerOptions()
                    options.anchor(0.5f, 0.5f)
                    options.position(startLatLng)
                    options.zIndex(baseZIndex)
                    val iconGenerator = IconGenerator(ctx)
                    iconGenerator.setBackground(null)
                    val view = LayoutInflater.from(ctx).inflate(R.layout.marker_participant, null, false)
                    // The inflated layout must contain the initials view; if it is missing, a
                    // NullPointerException naming the resource is thrown.
                    val initials = ViewBindings.findChildViewById<TextView>(view, R.id.initials)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.initials)
                        )
                    val layout = view as FrameLayout
                    initials.text = participant.initials
                    initials.backgroundTintList = ActiveEvent.getPrimaryColorStateList()
                    iconGenerator.setContentView(layout)
                    options.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
                    markerMap.addMarker(options)
                } else {
                    null
                }

                if (baseMarker != null) {
                    baseMarker.tag = participant
                }

                // The old marker is removed from the map before the new one takes its slot.
                markers[participant.id]?.remove()
                if (baseMarker != null) markers[participant.id] = baseMarker

                val baseLine = polylines[participant.id]
                // The new line inherits the old line's visibility, and stays hidden when there was
                // no old line.
                val isLineVisible = baseLine?.isVisible ?: false
                val lineMap = this.map
                val newLine = if (lineMap != null) {
                    val options = PolylineOptions()
                    options.add(startLatLng, endLatLng)
                    options.zIndex(1f)
                    // The line uses the event's primary colour at alpha 100 out of 255.
                    options.color(ColorUtils.setAlphaComponent(ActiveEvent.getPrimaryColor(), 100))
                    options.startCap(RoundCap())
                    options.endCap(RoundCap())
                    options.width(50f)
                    options.visible(isLineVisible)
                    lineMap.addPolyline(options)
                } else {
                    null
                }

                if (newLine != null) {
                    newLine.tag = participant
                }

                polylines[participant.id]?.remove()
                if (newLine != null) polylines[participant.id] = newLine

                val animateMarker = PassingAnimation(
                    marker = baseMarker,
                    line = newLine,
                    passing = passing,
                    startIndex = startIndex,
                    endIndex = endIndex,
                    currentLoop = currentLoop,
                    startLatLng = startLatLng,
                    endLatLng = endLatLng,
                    startTime = now().toMillis(),
                    duration = duration,
                    waitingForComplete = waitForLoop
                )

                // The job is stored so that the next change to this participant can cancel this
                // animation.
                disposables[participant.id] = vm.viewModelScope.launch(block = AnimateMarkerCoroutine(vm, animateMarker))
            }

            // The map is replaced only after all passings are handled, so the skip check above
            // compares against the previous emission for the whole loop.
            vm.markers.clear()
            passings.forEach { vm.markers[it.participant.id] = it }
        }

        fragment.trackingViewModel.highlightMarker(fragment.trackingViewModel.selectedRaceIdState.value)
    }
}
