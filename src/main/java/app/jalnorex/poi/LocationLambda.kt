/*
 * Receives a device location, stores its latitude and longitude on the fragment's POI adapter,
 * then rebinds the adapter's whole item range.
 */
package app.jalnorex.poi

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexBottomSheetFragment

class LocationLambda(val fragment: JalnoRexBottomSheetFragment) : (Location) -> Unit {
    override fun invoke(location: Location) {
        val poiAdapter = fragment.poiAdapter
        // Assigned before the notify call so that rebound rows see the new position.
        poiAdapter.userLocation = LatLng(location.latitude, location.longitude)
        // Rebind every row so the distances are recalculated
        poiAdapter.notifyItemRangeChanged(0, poiAdapter.itemCount, null)
    }
}
