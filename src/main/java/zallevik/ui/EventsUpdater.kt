package zallevik.ui

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment

/** The loaded events fill the list of the bottom sheet. */
class EventsUpdater(private val fragment: ZalleVikFragment) : (List<Event>) -> Unit {
    override fun invoke(events: List<Event>) {
        // Each call replaces the sheet's whole list; an empty list clears it.
        fragment.eventsAdapter.submitList(events)
    }
}
