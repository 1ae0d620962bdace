package app.tracking

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/** Drawing the race's timelines clears the map: the points of interest are put back on it. */
class MarkerCallback(private val fragment: TrackingMapFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackingViewModel.poiState.value?.let { PoiMarkersUpdater(fragment)(it) }
    }
}
