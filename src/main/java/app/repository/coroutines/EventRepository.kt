/*
 * Keeps a local copy of events in step with the remote event API and maintains the user's
 * favourites as one cached object. Each fetch of a list or page runs inside apiCall, and the
 * returned items are written to the event data source before the result is handed back. Each
 * favourites update reads the whole cached list, changes a copy and saves it back as a new
 * FavouriteEventsCache. The fetch-and-favourite methods call the API first, then store the
 * returned event, then update that cache.
 */
package app.repository.coroutines

import android.util.Base64
import app.api.EventApi
import app.dao.EventCategoryDao
import app.dao.EventDataSource
import app.dao.MireRiaDao
import app.event.cache.EventFilter
import app.event.cache.FavouriteEventsCache
import app.ext.apiCall
import app.network.model.Resource
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection

class EventRepository(
    internal val eventApi: EventApi,
    internal val eventDao: EventDataSource,
    internal val mireRiaDao: MireRiaDao,
    internal val favouriteEventsCacheDao: EventCategoryDao,
    private val moshi: Moshi,
) {
    suspend fun saveEvents(events: List<Event>) {
        eventDao.saveAll(events)
    }

    suspend fun addToFavorites(eventsList: List<Event>) {
        // With no cache saved yet, this starts from an empty list, so the first favourite creates
        // the cache; the new events go at the end of a copy of the cached list.
        val eventCacheList = favouriteEventsCacheDao.getEventCategories()?.events ?: arrayListOf()
        val updatedEventCacheList = eventCacheList.toMutableList().apply {
            addAll(eventsList)
        }
        // Save updated events list
        val cache = FavouriteEventsCache(
            events = updatedEventCacheList
        )
        favouriteEventsCacheDao.saveEventCategories(cache)
    }

    suspend fun addToFavorites(event: Event) {
        // Same read, copy and save as the list overload, for a single event.
        val eventCacheList = favouriteEventsCacheDao.getEventCategories()?.events ?: arrayListOf()
        val updatedEventCacheList = eventCacheList.toMutableList().apply { add(event) }
        // Save updated events list
        val cache = FavouriteEventsCache(
            events = updatedEventCacheList
        )
        favouriteEventsCacheDao.saveEventCategories(cache)
    }

    suspend fun removeFromFavorites(event: Event) {
        val eventCacheList =
            favouriteEventsCacheDao.getEventCategories()?.events?.toMutableList() ?: arrayListOf()
        // Matching is by eventId only, so every entry with that id is dropped; if none match, the
        // unchanged list is saved again.
        val updatedEventCacheList =
            eventCacheList.apply { removeIf { it.eventId == event.eventId } }

        // Save updated events list
        val cache = FavouriteEventsCache(
            events = updatedEventCacheList
        )
        favouriteEventsCacheDao.saveEventCategories(cache)

    }

    suspend fun retrieveAllWithFilter(filter: EventFilter?): Resource<PagedCollection<Event>> {
        val json: String? = when {
            // A null filter sends no filter parameter, so the API receives null instead of an
            // encoded string.
            filter == null -> null
            else -> {
                // Keys are the API's field names; date becomes a two-element array, for example
                // [start, end], and the other fields are passed through as they are.
                moshi.adapter<Map<String, Any?>>(
                    Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        Any::class.java
                    )
                ).toJson(
                    mapOf(
                        "query" to filter.query,
                        "sport" to filter.sports,
                        "date" to filter.date?.let { arrayListOf(it.start, it.end) },
                        "date_after" to filter.dateAfter,
                        "country" to filter.country,
                        "distance" to filter.distances,
                        "state" to filter.states,
                        "radius" to filter.radius,
                        "sort_by" to filter.sortBy,
                        "sort_desc" to filter.sortDesc,
                    )
                )
            }
        }

        return apiCall {
            val events = eventApi.getFilteredEvents(
                json?.let {
                    // NO_WRAP keeps the encoded JSON on one line so it can travel as a single
                    // parameter value.
                    Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
                }
            )
            // Saving inside the apiCall block means the page is stored only after the API call
            // returns.
            saveEvents(events.items)
            events
        }
    }

    /** The page of events at [url] (a pagination link), stored locally */
    suspend fun retrieveWithUrl(url: String) = apiCall {
        eventApi.getEventsByUrl(url).also { saveEvents(it.items) }
    }

    /**
     * Not wrapped in apiCall, so an API failure propagates to the caller and leaves the local
     * event and favourites cache untouched.
     */
    suspend fun fetchAndAddFavourite(eventId: Long): Event {
        // Fetch updated event from API
        val updatedEvent = eventApi.addEventFavorite(eventId)

        // Save updated event to local database
        eventDao.saveEvent(updatedEvent)

        // Add event to the favourites cache
        addToFavorites(updatedEvent)

        return updatedEvent
    }

    /**
     * The event returned by the API supplies the eventId used to remove it from the favourites
     * cache.
     */
    suspend fun fetchAndRemoveFavourite(eventId: Long): Event {
        // Fetch updated event from API
        val updatedEvent = eventApi.removeEventFavorite(eventId)

        // Save updated event to local database
        eventDao.saveEvent(updatedEvent)

        // Remove event from the favourites cache
        removeFromFavorites(updatedEvent)

        return updatedEvent
    }

}
