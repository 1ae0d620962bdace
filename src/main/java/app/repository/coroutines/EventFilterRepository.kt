/*
 * Holds the country-count DAO for callers to use directly, adding no logic.
 */
package app.repository.coroutines

import app.dao.CountryCountDao

class EventFilterRepository(
    val eventFilterDao: CountryCountDao
)
