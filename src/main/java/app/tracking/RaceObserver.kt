/*
 * When a race arrives, clears the tracking markers and redraws the race's timelines and route on
 * the map, passing MarkerCallback as the onMapReady callback.
 */
package app.tracking

import androidx.lifecycle.Observer
import app.support.MapMarkers
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class RaceObserver<T>(private val fragment: TrackingMapFragment) : Observer<T> {
    override fun onChanged(value: T) {
        (value as Race?)?.let { race ->
            fragment.trackingViewModel.let { model ->
                model.markerState.clear()
                // Both marker collections are emptied before drawing, so markers from an earlier
                // race do not stay on the map.
                model.markers.clear()
                // The camera is not fitted to the route (fitCamera = false), and the info panel is
                // the map container.
                MapMarkers.drawTimelines(fragment.requireContext(), fragment.map, race.timelines, race.getRouteLatLngs(), mapContainer = fragment.binding.mapInfoDesc, fitCamera = false, onMapReady = MarkerCallback(fragment))
            }
        }
    }
}
