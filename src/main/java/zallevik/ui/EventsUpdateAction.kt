/*
 * Redraws the map markers from an event list and positions the camera. Events with coordinates and
 * at least one sport each get a marker tagged with the event, using the first sport's icon. If the
 * view model's focused event is among them, the camera centers on it and the focus is cleared.
 * Otherwise the camera fits the bounds of all sport events with coordinates once the map view is
 * laid out.
 */
package zallevik.ui

import app.ext.dpToPx
import app.ext.doOnLaidOut
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import app.support.MapMarkers
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment

/** Add markers for events and move the camera to the one that's focused, or fit the camera to show all events. */
class EventsUpdateAction(
    private val fragment: ZalleVikFragment,
) : (List<Event>) -> Unit {
    override fun invoke(events: List<Event>) {
        val focusedEventId = fragment.viewModel.focusedEventId
        with(fragment.googleMap) {
            // Clearing first stops markers from an earlier list from piling up; with a null map
            // every map call is skipped.
            this?.clear()

            val mappableEvents = events.filter { it.latLng != null && it.allSports.isNotEmpty() }
            mappableEvents.forEach { event ->
                this?.addMarker(
                    MarkerOptions()
                        .position(event.latLng!!)
                        .zIndex(0f)
                        .icon(
                            MapMarkers.createSportMarker(
                                context = fragment.requireContext(),
                                sportId = event.allSports.first(),
                                assetsOnly = false,
                            ),
                        )
                        .anchor(0.5f, 1f),
                )?.tag = event
            }

            mappableEvents.find { it.eventId == focusedEventId }?.also { event ->
                fragment.viewModel.focusedEventId = null
                this?.moveCamera(
                    CameraUpdateFactory.newLatLng(
                        event.latLng!!
                    )
                )
            } ?: events.filter { it.allSports.isNotEmpty() }.mapNotNull { it.latLng }
                .takeIf { it.isNotEmpty() }?.let { coordinates ->
                    LatLngBounds.builder().apply {
                        // The emptiness check above guarantees at least one point for the builder;
                        // the move then waits for map layout so width and height are real, with 24
                        // dp padding.
                        coordinates.forEach { include(it) }
                    }.build().let { bounds ->
                        fragment.binding.map.doOnLaidOut { _, width, height ->
                            fragment.googleMap?.moveCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    bounds,
                                    width, height, 24.dpToPx()
                                )
                            )
                        }
                    }
                }
        }
    }
}
