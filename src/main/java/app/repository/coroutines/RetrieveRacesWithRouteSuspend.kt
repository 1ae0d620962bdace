package app.repository.coroutines

import nu.veldezo.event_core.data.model.Race

internal suspend fun RaceRepository.retrieveRacesWithRoute(eventId: Long, token: String, updateCallsite: Boolean): List<Race> {
    val response = api.getRacesIncluding(eventId, token)
    raceDao.deleteRacesExcept(response.map { it.raceId })
    when {
        updateCallsite -> raceDao.saveRacesWithRoute(response)
        else -> raceDao.saveRaces(false, response)
    }
    return response
}
