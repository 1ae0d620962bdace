/*
 * Initialises the map, then observes participantRaceLiveData for the view's lifecycle. For each
 * non-null race, it draws the race timelines along its route, fits the camera to the route in the
 * completion callback, and hides the race loader. Null races are ignored.
 */
package app.sharing

import androidx.core.view.isGone
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import ext.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import app.support.MapMarkers

suspend fun ShareResultFragment.setupMap(scope: CoroutineScope) {
    initMap()

    // Stops here if the scope was cancelled during initMap, so no observer is registered.
    scope.ensureActive()

    viewModel.participantRaceLiveData.observe(viewLifecycleOwner, { race ->
        if (race != null) {
            val routeLatLngs = race.getRouteLatLngs()
            MapMarkers.drawTimelines(requireContext(), mapFragment, race.timelines, routeLatLngs, null, true, {
                // Bounds are built only for a non-empty route, because LatLngBounds.Builder.build
                // throws when nothing was included. An empty route leaves the camera where it is.
                val routeBounds = routeLatLngs.takeIf { it.isNotEmpty() }?.let {
                    LatLngBounds.builder().apply {
                        it.forEach(this::include)
                    }.build()
                }

                routeBounds?.let {
                    // dpToPx(24) is the padding in pixels kept around the route bounds.
                    mapFragment?.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(it, dpToPx(24)),
                    )
                }
            })

            binding.raceLoader.isGone = true
        }
    })
}
