package zallevik.ui

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment

/** Update the adapter with a new list of events. */
class PaginationUpdateAction(
    private val fragment: ZalleVikFragment
) : (List<Event>) -> Unit {
    override fun invoke(events: List<Event>) {
        fragment.eventsAdapter.submitEvents(
            events,
            fragment.viewModel.pagination?.links?.next != null,
        )
    }
}
