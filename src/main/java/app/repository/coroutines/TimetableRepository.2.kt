package app.repository.coroutines

import app.api.TimetableApi
import app.dao.TimetableCacheDao

class TimetableRepository(
    private val timetableApi: TimetableApi,
    private val timetableCacheDao: TimetableCacheDao
)
