/*
 * Backs a screen for one shortcut. It takes the shortcut id from saved state and exposes the
 * stored shortcut and its name as LiveData. Button and share taps become one-shot events, and
 * creating the ViewModel starts a repository refresh for that id.
 */
package nu.veldezo.event_core.feature.shortcut

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.event.cache.ItemReference
import app.livedata.EventLiveData
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Shortcut
import app.repository.coroutines.ShortcutRepositoryDependencies
import shortcut.ShortcutSenderHolder
import base.BaseViewModel

class ShortcutViewModel(
    handle: SavedStateHandle,
    private val shortcutRepository: ShortcutRepositoryDependencies,
    private val dispatcher: ShortcutSenderHolder
) : BaseViewModel() {

    /**
     * Construction fails if the id is absent or stored as null, so every later use of shortcutId
     * has a real value.
     */
    private val shortcutId: Long = run {
        if (!handle.contains("id")) {
            throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
        }
        handle.get<Long>("id")
            ?: throw IllegalArgumentException("Argument \"id\" of type long does not support null values")
    }

    val shortcut: LiveData<Shortcut?> = shortcutRepository.shortcutsDao.getShortcut(shortcutId)

    val shortcutLabel: LiveData<String?> = shortcut.map {
        it?.name
    }

    /** The shortcut's button link, once for each tap on the button */
    val openUrlEvent = EventLiveData<String?>()

    /** The shortcut to share, once for each tap on share */
    val shareEvent = EventLiveData<ItemReference>()

    fun onActionClick() {
        // Reads the current value without observing it, so a tap before the shortcut has loaded
        // emits null.
        openUrlEvent.value = shortcut.value?.btnUrl
    }

    fun onShareClick() {
        shareEvent.value = ItemReference.ShortcutReference(shortcutId)
    }

    /**
     * Declared after the property initializers, so shortcutId is already set when the refresh
     * launches; the job is cancelled along with viewModelScope.
     */
    init {
        viewModelScope.launch {
            shortcutRepository.refreshShortcut(shortcutId)
        }
    }
}
