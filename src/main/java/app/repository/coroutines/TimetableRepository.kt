package app.repository.coroutines

import app.api.TimetableApi
import app.event.cache.TimetableCache
import eventapp.ActiveEvent

internal class TimetableRepository(
	private val timetableApi: TimetableApi,
	private val timetableCacheDao: TimetableCacheDao,
) {
	suspend fun retrieve(eventId: Long): List<TimetableItem> {
		val timetable: List<TimetableItem> = timetableApi.getTimetable(eventId, ActiveEvent.raceId)
		val cache = TimetableCache(eventId, timetable)
		timetableCacheDao.insert(cache)
		return timetable
	}
}
