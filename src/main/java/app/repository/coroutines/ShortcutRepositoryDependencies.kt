package app.repository.coroutines

import app.api.WidgetApi
import app.dao.ListShortcutDao
import app.dao.ShortcutDao

/**
 * Holds the DAOs and the API used to retrieve and cache shortcuts.
 */
class ShortcutRepositoryDependencies(
    val listShortcutsCacheDao: ListShortcutDao,
    val shortcutsDao: ShortcutDao,
    val shortcutApi: WidgetApi,
)
