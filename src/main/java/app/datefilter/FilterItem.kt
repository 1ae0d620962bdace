package app.datefilter

import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

/** One row of the event filter list: which filter it edits and the value currently set (null: not set). */
data class FilterItem<T>(
    @JvmField val key: EventFilterKey,
    val value: T?,
)
