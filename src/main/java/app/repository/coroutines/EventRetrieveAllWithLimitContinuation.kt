package app.repository.coroutines

import app.ext.edit
import app.ext.putPair
import app.preferences.AppPreferences
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection

/**
 * [EventEndpoint.getEvents]
 *
 * [limit] sets the maximum events to retrieve.
 * Additionally, this stores result locally and also determines if it's a single event app or not
 * and updates shared preferences with result.
 */
suspend fun EventRepository.retrieveAllWithLimit(limit: Int): PagedCollection<Event> {
    return eventApi.getEventsPerPage(limit).also {
        saveEvents(it.items)

        // Check if this is a single event app
        val isSingleEvent = (it.pagination?.total ?: 1) == 1

        // Store if this is a single event app
        AppPreferences.defaultPreferences.edit {
            putPair("is_single_event" to isSingleEvent)
        }
    }
}
