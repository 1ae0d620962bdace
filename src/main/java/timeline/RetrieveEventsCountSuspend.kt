package timeline

import app.ext.dataOrNull
import nu.veldezo.event_core.feature.timeline.TimelineViewModel

internal suspend fun TimelineViewModel.retrieveEventsCount() {
    eventConfig.reset()
    if (eventRepo.all(1).dataOrNull() != null) {
        liveTrackingState.postValue(hasMultipleEvents())
    }
}
