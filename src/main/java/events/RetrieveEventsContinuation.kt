/*
 * Reloads the view model's events for the current filter between beforeRetrieve and afterRetrieve.
 * The items and pagination are replaced only when the repository result yields data.
 */
package events

import app.ext.dataOrNull
import app.ui.appendItems
import app.ui.clearItems
import nu.veldezo.event_core.feature.events_list.EventsListViewModel

internal suspend fun EventsListViewModel.retrieveEvents() {
    beforeRetrieve()

    // Retrieve data from server
    dataOrNull(repository.retrieveAllWithFilter(filter.value))?.let {
        // Apply the new data
        events.clearItems()
        pagination = it.pagination
        events.appendItems(it.items)
    }

    // This runs even when no data came back, in which case the earlier items stay.
    afterRetrieve()
}
