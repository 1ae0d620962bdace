/*
 * Suspending job that collects the fragment's view model tracking state into a new
 * TrackingDataCollector built from that fragment.
 */
package nu.veldezo.event_core.feature.tracking

import kotlinx.coroutines.CoroutineScope

class CollectTrackingDataJob(
    private val fragment: TrackingMapFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.trackingViewModel.trackingState.collect(TrackingDataCollector(fragment))
    }
}
