/*
 * Gives the adapter the new saved-events list, telling it whether the pagination has a next link,
 * and shows the empty-state view only when the list is empty.
 */
package app.savedevents

import androidx.core.view.isVisible
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment

class SavedEventsListUpdater(private val fragment: SavedEventsFragment) : Function1<List<Event?>, Unit> {
    override fun invoke(value: List<Event?>) {
        fragment.eventsAdapter.submitEvents(value, fragment.viewModel.pagination?.links?.next != null)
        fragment.binding.emptyState.isVisible = value.isEmpty()
    }
}
