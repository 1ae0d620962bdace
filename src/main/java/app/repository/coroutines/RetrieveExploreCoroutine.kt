/*
 * Fetches the explore header for the race in ActiveEvent.raceId and returns it without caching.
 */
package app.repository.coroutines

import eventapp.ActiveEvent

suspend fun EventRepository.RetrieveExploreCoroutine() =
	eventApi.getExploreHeader(ActiveEvent.raceId)
