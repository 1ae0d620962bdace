/*
 * Refreshes the POI sheet's address line with the distance from each new location to the single
 * POI this updater was built for.
 */
package app.tracking

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.internal.managers.ViewComponentManager
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Poi.Companion.formatDistance
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class PoiLocationUpdater(
    private val fragment: TrackingMapFragment,
    private val poi: Poi,
    private val context: ViewComponentManager.FragmentContextWrapper,
) : (Location) -> Unit {
    override fun invoke(it: Location) {
        fragment.binding.run {
            // The text is the formatted distance alone when the POI address is empty, otherwise
            // the distance and the address joined by a comma; distance D and address A give "D,
            // A".
            poiSheet.address.text = poi.formatDistance(
                context,
                LatLng(it.latitude, it.longitude)
            ).let { distance ->
                if (poi.address.isEmpty()) distance else "$distance, ${poi.address}"
            }
        }
    }
}
