/*
 * Replaces the event that has the same eventId in the filter view model's event list, then
 * publishes the changed copy.
 */
package zallevik.ui

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment

/** Update an event on the list. */
class EventUpdateAction(
    private val fragment: ZalleVikFragment,
) : (Event) -> Unit {
    override fun invoke(updatedEvent: Event) {
        fragment.filterViewModel.events.let { liveData ->
            val events = liveData.value?.toMutableList() ?: mutableListOf()
            val index = events.indexOfFirst { it.eventId == updatedEvent.eventId }

            // An id not in the list changes nothing and publishes nothing, so new events are never
            // added here.
            if (index != -1) {
                events[index] = updatedEvent
                liveData.value = events
            }
        }
    }
}
