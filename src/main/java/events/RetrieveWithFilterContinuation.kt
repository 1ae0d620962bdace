/*
 * Reloads the view model's events for a filter, replacing both the list and the pagination with
 * the repository's result.
 */
package events

import app.event.cache.EventFilter
import app.ext.dataOrNull
import app.ui.appendItems
import app.ui.clearItems
import nu.veldezo.event_core.feature.events_list.EventsListViewModel

/**
 * When dataOrNull yields null, nothing is cleared, so the previous list and pagination stay in
 * place.
 */
internal suspend fun EventsListViewModel.retrieveWithFilter(filter: EventFilter?) {
    // Retrieve data from server
    dataOrNull(repository.retrieveAllWithFilter(filter))?.let {
        // Apply the new data
        events.clearItems()
        pagination = it.pagination
        events.appendItems(it.items)
    }
}
