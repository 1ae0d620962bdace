/*
 * Places start markers for races on the fragment's map and then moves the camera to frame them.
 * Each race with at least one route point adds two markers at its first point: a split icon and a
 * sport icon. When no race has a route point, the event's own coordinates act as the single point.
 * Every collected point feeds a LatLngBounds, which sets the camera with padding before zooming
 * out further.
 */
package app.eventdetail

import androidx.core.graphics.drawable.toBitmap
import app.ext.dpToPx
import app.support.MapMarkers
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.mylaps.eventapp.westminster.R
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

internal class RaceMarkersFunction(
    private val fragment: EventDetailBottomSheetFragment,
) : Lambda<Unit>(1), Function1<List<Race>, Unit> {
    override fun invoke(races: List<Race>) {
        // Points for the camera bounds. These are gathered even while googleMap is null, and in
        // that case no markers are added.
        val bounds = mutableListOf<LatLng>()
        races.forEach { race ->
            val startPosition = race.routeLatLngs.firstOrNull() ?: return@forEach
            bounds += startPosition
            fragment.googleMap?.run {
                // Anchor (0.5, 0.5) centres the split icon on the point. The toBitmap and
                // fromBitmap chain yields a null icon if the drawable is null.
                addMarker(
                    MarkerOptions().position(startPosition).icon(
                        h.a_2.a(fragment.requireContext(), R.drawable.ic_marker_split)?.toBitmap()
                            ?.let { BitmapDescriptorFactory.fromBitmap(it) },
                    ).anchor(0.5f, 0.5f),
                )

                // Anchor (0.5, 1) puts the bottom centre of the sport icon on the point, so it
                // sits above the split icon.
                addMarker(
                    MarkerOptions().position(startPosition)
                        .icon(MapMarkers.createMarkerIcon(fragment.requireContext(), race.sport, selected = true))
                        .anchor(0.5f, 1f),
                )
            }
        }

        //  Fall back to event coordinates if no race markers
        if (bounds.isEmpty()) {
            // Nothing is framed when the event or its latLng is also null.
            fragment.viewModel.event.value?.latLng?.let { latLng ->
                bounds += latLng
                // Markers here use the first race's sport. With an empty race list, the event
                // point still enters the bounds but no markers are drawn.
                races.firstOrNull()?.let { race ->
                    fragment.googleMap?.run {
                        addMarker(
                            MarkerOptions().position(latLng).icon(
                                h.a_2.a(fragment.requireContext(), R.drawable.ic_marker_split)?.toBitmap()
                                    ?.let { BitmapDescriptorFactory.fromBitmap(it) },
                            ).anchor(0.5f, 0.5f),
                        )

                        addMarker(
                            MarkerOptions().position(latLng)
                                .icon(MapMarkers.createMarkerIcon(fragment.requireContext(), race.sport, selected = true))
                                .anchor(0.5f, 1f),
                        )
                    }
                }
            }
        }

        if (bounds.isNotEmpty()) {
            // Create a bounds builder that will include all points
            val latLngBounds = LatLngBounds.Builder().apply {
                bounds.forEach { include(it) }
            }.build()

            // Zoom to fit map using padding
            val padding = 24.dpToPx
            fragment.googleMap?.e(CameraUpdateFactory.newLatLngBounds(latLngBounds, padding))

            // Zoom out from the fitted camera position
            fragment.googleMap?.let { map ->
                val zoom = map.cameraPosition?.zoom ?: return@let
                map.e(CameraUpdateFactory.zoomTo(zoom - 8))
            }
        }
    }
}
