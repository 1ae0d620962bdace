package app.repository.coroutines

import app.api.WidgetApi
import app.dao.ListShortcutDao
import app.dao.ShortcutDao
import app.ext.apiCall
import eventapp.ActiveEvent

/**
 * Holds the DAOs and the API used to retrieve and cache shortcuts.
 */
class ShortcutRepositoryDependencies(
    val listShortcutsCacheDao: ListShortcutDao,
    val shortcutsDao: ShortcutDao,
    val shortcutApi: WidgetApi,
) {
    /** Retrieves the active event's shortcuts into the cache; on failure the cache stays as it was. */
    suspend fun refreshShortcuts() = apiCall { retrieveShortcuts(ActiveEvent.raceId) }

    /** Retrieves one shortcut into the cache. */
    suspend fun refreshShortcut(shortcutId: Long) = apiCall { retrieveShortcut(shortcutId) }
}
