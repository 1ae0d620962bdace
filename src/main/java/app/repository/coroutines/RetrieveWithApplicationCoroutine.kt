package app.repository.coroutines

import nu.veldezo.event_core.data.model.Event

/** Retrieves with event application from the API */
internal suspend fun EventRepository.retrieveWithApplication(eventId: Long): Event {
    val result = eventApi.getEventWithDetails(eventId)
    eventDao.insert(result)
    return result
}
