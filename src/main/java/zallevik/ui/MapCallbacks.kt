package zallevik.ui

import android.annotation.SuppressLint
import androidx.activity.result.ActivityResultCallback
import app.imageloader.ActionGlobalEventDetailBottomSheetFragment
import app.ui.navigateSafely
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment

/**
 * The map's callbacks: with a location permission granted the map shows the user's position; a tapped event marker
 * is drawn selected (the previous one plain again) and the event's detail sheet opens.
 */
class MapCallbacks(private val fragment: ZalleVikFragment) :
    ActivityResultCallback<Map<String, Boolean>>, GoogleMap.OnMarkerClickListener {

    @SuppressLint("MissingPermission")
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (result.values.any { it }) fragment.googleMap?.isMyLocationEnabled = true
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        val event = marker.tag as? Event ?: return false
        fragment.selectedMarker?.let { (selected, selectedEvent) -> fragment.replaceMarker(selected, selectedEvent, false) }
        fragment.replaceMarker(marker, event, true)
        fragment.navController.navigateSafely(ActionGlobalEventDetailBottomSheetFragment(event.eventId))
        return true
    }
}
