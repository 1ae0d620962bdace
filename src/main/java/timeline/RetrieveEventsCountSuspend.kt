/*
 * Resets eventConfig, then requests events with a limit of 1.
 */
package timeline

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.retrieveAllWithLimit
import nu.veldezo.event_core.feature.timeline.TimelineViewModel

internal suspend fun TimelineViewModel.retrieveEventsCount() {
    eventConfig.reset()
    // liveTrackingState is posted only when the call yields non-null data.
    if (apiCall { eventRepo.retrieveAllWithLimit(1) }.dataOrNull() != null) {
        liveTrackingState.postValue(hasMultipleEvents())
    }
}
