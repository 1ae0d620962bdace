/*
 * Shows the list fragment's loader while loading is true and hides it otherwise.
 */
package shortcut

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment

class ShortcutLoadingObserver(val fragment: ShortcutListFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        fragment.binding.loader.isVisible = loading
    }
}
