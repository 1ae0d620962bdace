package zallevik.ui

import nu.veldezo.event_core.data.model.EventFilterPreset

data class SelectableEventFilterPreset(
        val preset: EventFilterPreset,
        val isSelected: Boolean
)
