/*
 * Downloads an event's timetable for the current race, stores it as a cache entry keyed by event
 * id, and returns it.
 */
package app.repository.coroutines

import app.api.TimetableApi
import app.dao.RaceDao2
import app.event.cache.TimetableCache
import app.ext.apiCall
import nu.veldezo.event_core.data.model.TimetableItem
import eventapp.ActiveEvent

class TimetableRepository(
	private val timetableApi: TimetableApi,
	internal val timetableCacheDao: RaceDao2,
) {
	suspend fun retrieve(eventId: Long): List<TimetableItem> {
		val timetable: List<TimetableItem> = timetableApi.getTimetable(eventId, ActiveEvent.raceId)
		val cache = TimetableCache(eventId, timetable)
		timetableCacheDao.saveRace(cache)
		return timetable
	}

	/**
	 * Same fetch-and-cache path as retrieve, but run inside apiCall.
	 */
	suspend fun retrieveTimetable(eventId: Long) = apiCall { retrieve(eventId) }
}
