/*
 * On each change, submits the cached shortcut items to the list fragment's adapter. A null cache
 * is ignored and the current list stays.
 */
package shortcut

import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment
import app.event.cache.ListShortcutsCache

class ShortcutListObserver(val fragment: ShortcutListFragment) : Observer<ListShortcutsCache?> {
    override fun onChanged(list: ListShortcutsCache?) {
        list?.let {
            fragment.adapter.submitList(it.items)
        }
    }
}
