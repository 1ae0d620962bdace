package app.gps.usecase

import app.sports.ConfigBridge
import app.event.cache.EventAppDestination
import app.ext.apiCall
import app.ext.dataOrNull
import app.preferences.AppPreferences
import app.repository.coroutines.EventRepository
import app.repository.coroutines.retrieve
import app.repository.coroutines.retrieveAll
import eventapp.ActiveEvent
import kotlinx.coroutines.withTimeoutOrNull
import nu.veldezo.event_core.data.model.Event

class CheckSelectedEventUseCase(
    private val eventRepository: EventRepository,
    internal val eventConfigBridge: ConfigBridge,
) {
    // Used when we have retrieved a valid eventId
    suspend fun retrieveEvent(eventId: Long): EventAppDestination {
        // The event is retrieved with a timeout so we can use the event cache to check
        // if we are even in the event, and verify when we have internet
        val res = withTimeoutOrNull(3000L) { apiCall { eventRepository.retrieve(eventId) } }
        val event = eventRepository.eventDao.getById(eventId).let { cachedEvent ->
            when {
                // There was a timeout when requesting the event, so rely on cached data
                res == null -> cachedEvent

                // There was a 404 response when requesting the event, so there is no event
                res.data == null && cachedEvent != null && res.error?.status == 404 -> null

                // There was no 404 and we got data from API, so we know the event exists
                res.data != null -> res.data

                // Other errors on the response, so rely on cached data
                else -> cachedEvent
            }
        }

        return if (event != null) {
            // Select the event and open the event app with it
            ActiveEvent.selectEvent(event)
            EventAppDestination.EventAppScreen(event)
        } else {
            // The selected event could not be found
            // Remove it from Prefs and the cache and jump to dashboard
            AppPreferences.selectedEventId = null
            eventRepository.eventDao.run { deleteById(eventId) }
            eventConfigBridge.onEventNotFound()
            EventAppDestination.Dashboard
        }
    }

    // Used when we do not have a selected event and in turn there is no valid eventId.
    // We retrieve the first page of events for this user and if it has only 1 event in total,
    // it's safe to say that the user is registered for 1 event only.
    suspend fun retrieveEventAmount(): EventAppDestination {
        val events = withTimeoutOrNull(3_000L) {
            apiCall { eventRepository.retrieveAll() }.dataOrNull()
        }
        if (events == null) {
            eventConfigBridge.onEventNotFound()
            return EventAppDestination.Dashboard
        }
        val eventCount = events.pagination?.total
        return if (eventCount == 1) {
            EventAppDestination.EventAppScreen(events.items[0])
        } else {
            eventConfigBridge.onEventNotFound()
            EventAppDestination.Dashboard
        }
    }
}
