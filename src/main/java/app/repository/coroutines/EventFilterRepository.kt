package app.repository.coroutines

import app.dao.EventFilterDao

class EventFilterRepository(
    val eventFilterDao: EventFilterDao
)
