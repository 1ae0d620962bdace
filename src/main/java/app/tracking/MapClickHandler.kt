/*
 * Draws or clears the start-area circle on the tracking map when a position is picked. A non-null
 * position becomes a 250 m circle in the event's primary color. The circle held by
 * gpsTrackingViewModel is always removed first, and the new circle (or null) replaces it, so this
 * handler leaves at most one such circle.
 */
package app.tracking

import androidx.core.graphics.ColorUtils
import eventapp.ActiveEvent
import app.ext.dpToPx
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/** Draws a 250 m circle around the given position, replacing the previously drawn one. */
class MapClickHandler(private val fragment: TrackingMapFragment) : (LatLng?) -> Unit {
    override fun invoke(clickLatLng: LatLng?) {
        val position = clickLatLng
        // If the map is not ready, addCircle is never called and circle stays null, so the old
        // circle is still cleared below.
        val circle = if (position != null) {
            fragment.map?.addCircle(
                CircleOptions().apply {
                    radius(250.0)
                    center(position)
                    // Alpha 51 of 255 gives a fill of about 20 % opacity in the primary color,
                    // while the stroke keeps that color fully opaque.
                    fillColor(ColorUtils.setAlphaComponent(ActiveEvent.getPrimaryColor(), 51))
                    strokeWidth(1.dpToPx.toFloat())
                    strokeColor(ActiveEvent.getPrimaryColor())
                    zIndex(-8f)
                }
            )
        } else {
            null
        }
        fragment.gpsTrackingViewModel.let { model ->
            model.startAreaCircle?.remove()
            model.startAreaCircle = circle
        }
    }
}
