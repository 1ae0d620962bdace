/*
 * Fetches one race from the API for the active event, stores it through raceDao, and returns it.
 */
package app.repository.coroutines

import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Race

internal suspend fun RaceRepository.retrieveRace(raceId: Long): Race {
    val race = api.getRace(raceId, ActiveEvent.raceId)
    raceDao.insertRace(race)
    return race
}
