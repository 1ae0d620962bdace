/*
 * Fetches an event's races, deletes local races whose ids are not in the response, then replaces
 * the stored races with the response.
 */
package app.repository.coroutines

import nu.veldezo.event_core.data.model.Race

internal suspend fun RaceRepository.retrieveRaces(eventId: Long): List<Race> {
    val response = api.getRaces(eventId)
    raceDao.deleteRacesNotIn(response.map { it.id })
    raceDao.replaceRaces(false, true, response)
    return response
}
