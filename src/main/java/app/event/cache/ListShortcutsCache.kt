/*
 * Associates an event id with its list of shortcut items.
 */
package app.event.cache

import nu.veldezo.event_core.data.model.ListShortcut

data class ListShortcutsCache(
    @JvmField
    val eventId: Long,
    @JvmField
    val items: List<ListShortcut>
)
