/*
 * Sends each emitted event list to the fragment's adapter, along with whether another page can be
 * fetched.
 */
package events

import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.events_list.EventsListFragment

class EventsPageObserver(val fragment: EventsListFragment) : Lambda<Unit>(1), (List<Event>) -> Unit {
    override fun invoke(p1: List<Event>) {
        // hasMore is false when pagination, its links or the next link is null.
        fragment.eventAdapter.submitEvents(
            items = p1,
            hasMore = fragment.viewModel.pagination?.links?.next != null
        )
    }
}
