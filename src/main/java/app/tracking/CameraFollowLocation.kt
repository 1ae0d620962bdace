/*
 * Animates the tracking map's camera to each received Location, moving its centre to that point
 * while leaving the zoom level as it is.
 */
package app.tracking

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class CameraFollowLocation(
    private val fragment: TrackingMapFragment,
) : (Location) -> Unit {
    override fun invoke(it: Location) {
        // When the fragment's map is null, the safe call skips the update and that location is
        // dropped.
        fragment.map?.animateCamera(
            CameraUpdateFactory.newLatLng(
                LatLng(
                    it.latitude,
                    it.longitude
                )
            )
        )
    }
}
