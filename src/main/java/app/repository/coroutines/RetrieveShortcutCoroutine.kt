/*
 * Fetches one shortcut for ActiveEvent.raceId, inserts it into shortcutsDao and returns it.
 */
package app.repository.coroutines

import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Shortcut

/** Retrieves a shortcut */
internal suspend fun ShortcutRepositoryDependencies.retrieveShortcut(shortcutId: Long): Shortcut {
    val shortcut = shortcutApi.getWidget(shortcutId, ActiveEvent.raceId)
    shortcutsDao.insert(shortcut)
    return shortcut
}
