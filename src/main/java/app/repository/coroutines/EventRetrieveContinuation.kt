/*
 * Fetches one event by id, saves it via eventDao, then returns it.
 */
package app.repository.coroutines

import nu.veldezo.event_core.data.model.Event

/**
 * [EventEndpoint.getEvent]
 *
 * Caches result locally.
 */
suspend fun EventRepository.retrieve(eventId: Long): Event {
    return eventApi.getEvent(eventId).also { eventDao.saveEvent(it) }
}
