/*
 * Feeds the events list to the adapter and shows either the list or the empty state.
 */
package app.profile.handlers

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment

internal class EventsListObserver(
    private val fragment: GlobalProfileFragment
) : Lambda<Unit>(1), Function1<List<Event>, Unit>, Observer<List<Event>> {
    override fun onChanged(value: List<Event>) = invoke(value)

    override fun invoke(events: List<Event>) {
        // Exactly one of the recycler and the empty view is visible: a list of three events shows
        // the recycler, an empty list shows only the empty view.
        fragment.binding.eventsRecycler.isVisible = events.isNotEmpty()
        // The adapter receives the list even when it is empty.
        fragment.eventAdapter.submitList(events)
        fragment.binding.eventsEmpty.root.isVisible = events.isEmpty()
    }
}
