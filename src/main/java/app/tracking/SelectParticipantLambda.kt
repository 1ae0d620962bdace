/*
 * Callback that stores a nullable GpsTrackingData as the fragment's selection and highlights the
 * matching participant marker.
 */
package app.tracking

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class SelectParticipantLambda(private val fragment: TrackingMapFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as GpsTrackingData?).let { entity ->
            fragment.gpsTrackingViewModel.selectedLoopIds.value = entity
            fragment.trackingViewModel.highlightMarker(entity?.participantId)
        }
    }
}
