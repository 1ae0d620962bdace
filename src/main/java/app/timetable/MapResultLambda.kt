/*
 * Applies a finished map result to the fragment: it draws the route points and timelines as
 * markers on the map, then hides the map's loading overlay.
 */
package app.timetable

import androidx.core.view.isVisible
import app.support.MapMarkers
import nu.veldezo.event_core.feature.timetable.TimetableFragment

class MapResultLambda(fragment: TimetableFragment) : (Pair<List<LatLng>, List<RouteTimelineDto>>) -> Unit {
    private val fragment: TimetableFragment = fragment
    override fun invoke(result: Pair<List<LatLng>, List<RouteTimelineDto>>) {
        val points = result.component1()
        val timelines = result.component2()

        if (points.isNotEmpty()) {
            MapMarkers.drawTimelines(
                fragment.requireContext(),
                fragment.googleMap,
                timelines,
                points,
                fragment.binding.mapCard,
                false
            )
        }

        fragment.binding.mapLoadingOverlay.isVisible = false
        // An empty point list skips drawing entirely and hides the whole map card rather than
        // showing an empty map.
        fragment.binding.mapCard.isVisible = points.isNotEmpty()
    }
}
