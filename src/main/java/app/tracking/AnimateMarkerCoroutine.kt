package app.tracking

import app.markers.MarkerAnimation
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

suspend fun animateMarkerCoroutine(
    model: TrackingViewModel,
    animation: MarkerAnimation,
) {
    model.markerState.animate(animation)
}
