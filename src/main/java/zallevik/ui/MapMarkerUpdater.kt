/*
 * Replaces all of the map's markers with one marker per event that has a position; each marker's
 * icon comes from the event's first sport, and its tag holds the event for the click handler.
 */
package zallevik.ui

import app.support.MapMarkers
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment

/** Puts a marker for each event that has a position on the map, tagged with its event. */
class MapMarkerUpdater(private val fragment: ZalleVikFragment) : (List<Event>) -> Unit {
    override fun invoke(events: List<Event>) {
        // Before the map is ready the list is dropped, not kept for later.
        val map = fragment.googleMap ?: return
        map.clear()
        // clear() also took the selected marker off the map, so a kept reference would make the
        // next tap redraw a marker that is gone.
        fragment.selectedMarker = null
        events.forEach { event ->
            val latitude = event.latitude ?: return@forEach
            val longitude = event.longitude ?: return@forEach
            map.addMarker(
                MarkerOptions()
                    .position(LatLng(latitude, longitude))
                    .icon(MapMarkers.createSportMarker(fragment.requireContext(), event.allSports.firstOrNull() ?: Sport.UNKNOWN, false))
                    .anchor(0.5f, 1f)
            )?.tag = event
        }
    }
}
