/*
 * Reacts to a selected participant id by panning the map to that participant's marker, then moving
 * the participant pager to the matching page.
 */
package app.tracking

import androidx.lifecycle.Observer
import app.util.observeOnce
import com.google.android.gms.maps.CameraUpdateFactory
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class MarkerSelectObserver<T>(private val fragment: TrackingMapFragment) : Observer<T> {
    /**
     * A null value does nothing, and a value that is not a Number throws ClassCastException.
     */
    override fun onChanged(value: T) {
        (value as Number?)?.toLong()?.let { id ->
            fragment.trackingViewModel.markerState.markers[id].let { marker ->
            (marker)?.position?.let { position ->
                fragment.map?.animateCamera(CameraUpdateFactory.newLatLng(position))
                }
            }
            // This step runs even when the marker or map is missing, so the pager still follows
            // the selection.
            fragment.binding.pager.observeOnce(PagerScrollLambda(fragment, id))
        }
    }
}
