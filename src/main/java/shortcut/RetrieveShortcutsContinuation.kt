/*
 * Loads the shortcut list for the active event's race id, calling startLoading before the call and
 * stopLoading after it. The returned data is not used here.
 */
package shortcut

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.RetrieveShortcutsCoroutine
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.shortcut.ShortcutListViewModel

suspend fun ShortcutListViewModel.retrieveShortcuts() {
    startLoading()
    apiCall(
        RetrieveShortcutsCoroutine(
            repository,
            ActiveEvent.raceId,
            null
        )
    ).dataOrNull()
    stopLoading()
}
