/*
 * Forwards a clicked list shortcut unchanged to the timeline updates adapter's onItemClick.
 */
package timeline

import nu.veldezo.event_core.data.model.ListShortcut

class ShortcutClickForwarder(val adapter: TimelineUpdatesAdapter) : (ListShortcut) -> Unit {
    override fun invoke(p1: ListShortcut) {
        adapter.onItemClick(p1)
    }
}
