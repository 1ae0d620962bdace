/*
 * Loads one shortcut by id for ShortcutViewModel, calling startLoading before the repository call
 * and stopLoading after it. The value from dataOrNull is not used here.
 */
package shortcut

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.RetrieveShortcutCoroutine
import nu.veldezo.event_core.feature.shortcut.ShortcutViewModel

suspend fun ShortcutViewModel.retrieveShortcut(shortcutId: Long) {
    startLoading()
    apiCall(
        RetrieveShortcutCoroutine(
            repository,
            shortcutId,
            null
        )
    ).dataOrNull()
    stopLoading()
}
