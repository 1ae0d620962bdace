/*
 * Fetches favourites through apiCall while loading is shown, then stores the pagination and its
 * count in the view model.
 */
package app.savedevents

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.RetrieveFavoritesCoroutine
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel

class SavedEventsRetrieveFavoritesJob(private val model: SavedEventsViewModel) {
    suspend fun run() {
        model.showLoading()
        apiCall(RetrieveFavoritesCoroutine(model.eventRepository))
            .dataOrNull()
            ?.let {
                // A missing pagination or count is recorded as 0; a call that returns no data
                // leaves both values unchanged.
                model.currentPage.l(it.pagination?.count ?: 0)
                model.pagination = it.pagination
            }

        model.hideLoading()
    }
}
