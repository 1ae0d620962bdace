/*
 * Supplies the shortcut list screen with the locally cached shortcuts. On creation it also starts
 * a refresh through the repository.
 */
package nu.veldezo.event_core.feature.shortcut

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.event.cache.ListShortcutsCache
import app.repository.coroutines.ShortcutRepositoryDependencies
import base.BaseViewModel
import eventapp.ActiveEvent
import kotlinx.coroutines.launch
import shortcut.ShortcutTrackerHolder

/**
 * [BaseViewModel] for the [ShortcutListFragment].
 */
class ShortcutListViewModel(val shortcutRepository: ShortcutRepositoryDependencies,
                            val tracker: ShortcutTrackerHolder
) :
        BaseViewModel() {
    /** The cached shortcuts of the active event's race. */
    val shortcuts: LiveData<ListShortcutsCache?>

    init {
        // ActiveEvent.raceId is read once here, so this LiveData keeps following that id even if
        // the active event changes later.
        shortcuts = shortcutRepository.listShortcutsCacheDao.getByEventId(ActiveEvent.raceId)
        // The refresh runs in viewModelScope, so it is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch { shortcutRepository.refreshShortcuts() }
    }
}
