/*
 * Fetches the shortcut list for ActiveEvent.raceId and caches it under the given eventId, which is
 * not passed to the API, before returning it.
 */
package app.repository.coroutines

import app.event.cache.ListShortcutsCache
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.ListShortcut

/** Retrieves all shortcuts */
internal suspend fun ShortcutRepositoryDependencies.retrieveShortcuts(eventId: Long): List<ListShortcut> {
    val list = shortcutApi.getWidgets(ActiveEvent.raceId)
    listShortcutsCacheDao.insert(
        ListShortcutsCache(eventId, list)
    )
    return list
}
