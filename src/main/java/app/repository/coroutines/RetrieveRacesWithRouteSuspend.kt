/*
 * Fetches an event's races using the token, deletes local races missing from the response, then
 * stores the response by insert or replace. The class wraps the same call as a no-argument suspend
 * function.
 */
package app.repository.coroutines

import nu.veldezo.event_core.data.model.Race

internal suspend fun RaceRepository.retrieveRacesWithRoute(eventId: Long, token: String, updateCallsite: Boolean): List<Race> {
    val response = api.getRacesIncluding(eventId, token)
    raceDao.deleteRacesNotIn(response.map { it.id })
    // If updateCallsite is true, the races are inserted; otherwise replaceRaces runs with both
    // flags false, where retrieveRaces passes false and true.
    when {
        updateCallsite -> raceDao.insertRaces(response)
        else -> raceDao.replaceRaces(false, false, response)
    }
    return response
}

/** [retrieveRacesWithRoute] as the call that apiCall runs (the tracking map's retrieveRaces). */
class RetrieveRacesWithRouteSuspend(
    private val repository: RaceRepository,
    private val eventId: Long,
    private val token: String,
    private val updateCallsite: Boolean,
) : suspend () -> List<Race> {
    override suspend fun invoke() = repository.retrieveRacesWithRoute(eventId, token, updateCallsite)
}
