/*
 * Pairs a filter preset with whether it is currently selected.
 */
package zallevik.ui

import nu.veldezo.event_core.data.model.EventFilterPreset

data class SelectableFilterPreset(
        val preset: EventFilterPreset,
        val selected: Boolean
)
