/*
 * Fetches the event overview, stores it, then saves its events from all three sections before
 * returning it.
 */
package app.repository.coroutines

import nu.veldezo.event_core.data.model.MireRia

/** Retrieves the event overview from the API */
internal suspend fun EventRepository.retrieveOverview(): MireRia {
    val overview = eventApi.getMireRia()
    mireRiaDao.saveMireRia(overview)

    // distinctBy keeps the first item per eventId.
    val list = (overview.today.items + overview.upcoming.items + overview.finished.items).distinctBy { it.eventId }
    saveEvents(list)
    return overview
}
