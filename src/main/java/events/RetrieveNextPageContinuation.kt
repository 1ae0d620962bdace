package events

import app.ext.dataOrNull
import app.ui.appendItems
import nu.veldezo.event_core.feature.events_list.EventsListViewModel

internal suspend fun EventsListViewModel.retrieveNextPage(nextPageUrl: String) {
    // Retrieve next page from server
    dataOrNull(repository.retrieveWithUrl(nextPageUrl))?.let {
        // Apply the new data
        pagination = it.pagination
        events.appendItems(it.items)
    }
}
