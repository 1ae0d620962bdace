package app.tracking

import com.google.android.gms.maps.GoogleMap
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/** The map's my-location button: clears the highlighted participant; the map then centres on the own position. */
class MyLocationCallback(private val fragment: TrackingMapFragment) : GoogleMap.OnMyLocationButtonClickListener {
    override fun onMyLocationButtonClick(): Boolean {
        fragment.trackingViewModel.highlightMarker(null)
        return false
    }
}
