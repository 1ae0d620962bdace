package app.repository.coroutines

import app.dao.EventFilterDao

class EventFilterRepository(
    private val eventFilterDao: EventFilterDao
)
