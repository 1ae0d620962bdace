/*
 * Fetches the favorite events, saves them, and also stores them as the favourite-events cache
 * before returning the page.
 */
package app.repository.coroutines

import app.event.cache.FavouriteEventsCache

suspend fun EventRepository.RetrieveFavoritesCoroutine() =
	eventApi.getFavoriteEvents().also { page ->
		saveEvents(page.items)
		favouriteEventsCacheDao.saveEventCategories(FavouriteEventsCache(events = page.items))
	}
