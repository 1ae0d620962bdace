/*
 * Runs a passing animation on the tracking model's marker state. The class wraps that call as a
 * suspend (CoroutineScope) -> Unit job, and the scope it is given plays no part.
 */
package app.tracking

import kotlinx.coroutines.CoroutineScope
import markeranimation.PassingAnimation
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

suspend fun animateMarkerCoroutine(
    model: TrackingViewModel,
    animation: PassingAnimation,
) {
    model.markerState.animate(animation)
}

/** The job that moves a participant's marker, as TrackingDataCollector launches it. */
class AnimateMarkerCoroutine(
    private val model: TrackingViewModel,
    private val animation: PassingAnimation,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = animateMarkerCoroutine(model, animation)
}
