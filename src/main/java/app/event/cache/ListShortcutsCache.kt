package app.event.cache

import nu.veldezo.event_core.data.model.ListShortcut

data class ListShortcutsCache(
    val eventId: Long,
    val items: List<ListShortcut>
)
