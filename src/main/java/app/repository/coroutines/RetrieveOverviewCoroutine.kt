package app.repository.coroutines

import nu.veldezo.event_core.data.model.MireRia

/** Retrieves the event overview from the API */
internal suspend fun EventRepository.retrieveOverview(): MireRia {
    val overview = eventApi.getMireRia()
    mireRiaDao.insert(overview)

    val list = (overview.today + overview.upcoming + overview.finished).distinctBy { it.eventId }
    saveEvents(list)
    return overview
}
