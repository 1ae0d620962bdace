/*
 * Runs RetrieveFavoritesWithUrlCoroutine for the given URL against the model's eventRepository,
 * then copies the result's pagination into the same view model.
 */
package app.savedevents

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.RetrieveFavoritesWithUrlCoroutine
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel

class SavedEventsRetrieveNextPageJob(private val model: SavedEventsViewModel, private val url: String) {
    suspend fun run() {
        // If dataOrNull yields null, the let block is skipped and the model keeps its earlier
        // pagination.
        apiCall(RetrieveFavoritesWithUrlCoroutine(model.eventRepository, url))
            .dataOrNull()
            ?.let { model.pagination = it.pagination }
    }
}
