/*
 * Fetches the event for ActiveEvent.raceId through apiCall on the view model's eventRepo,
 * converting the outcome with dataOrNull.
 */
package timeline

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.retrieve
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.timeline.TimelineViewModel

internal suspend fun TimelineViewModel.retrieveEvent() {
    apiCall { eventRepo.retrieve(ActiveEvent.raceId) }
        .dataOrNull()
}
