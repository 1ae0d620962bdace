package timeline

import app.ext.dataOrNull
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.timeline.TimelineViewModel

internal suspend fun TimelineViewModel.retrieveEvent() {
    eventRepo.event(ActiveEvent.raceId)
        .dataOrNull()
}
