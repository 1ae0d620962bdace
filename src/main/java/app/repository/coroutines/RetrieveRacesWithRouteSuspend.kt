package app.repository.coroutines

import nu.veldezo.event_core.data.model.Race

internal suspend fun RaceRepository.retrieveRacesWithRoute(eventId: Long, token: String, updateCallsite: Boolean): List<Race> {
    val response = api.getRacesIncluding(eventId, token)
    raceDao.deleteRacesNotIn(response.map { it.id })
    when {
        updateCallsite -> raceDao.insertRaces(response)
        else -> raceDao.replaceRaces(false, false, response)
    }
    return response
}
