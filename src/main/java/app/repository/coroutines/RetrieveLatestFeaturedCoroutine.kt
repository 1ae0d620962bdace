/*
 * Fetches featured updates for the active race and returns them without caching.
 */
package app.repository.coroutines

import eventapp.ActiveEvent

suspend fun EventRepository.RetrieveLatestFeaturedCoroutine() =
	eventApi.getFeaturedUpdates(ActiveEvent.raceId)
