/*
 * Fetches the paged event list, saves its items locally, then returns the same collection
 * unchanged.
 */
package app.repository.coroutines

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection

/**
 * [EventEndpoint.getEvents]
 *
 * Caches result locally.
 */
suspend fun EventRepository.retrieveAll(): PagedCollection<Event> {
    return eventApi.getEvents().also { saveEvents(it.items) }
}
