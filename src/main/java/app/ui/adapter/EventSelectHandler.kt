package app.ui.adapter

import nu.veldezo.event_core.data.model.Event

/** Forwards a selected event together with its holder to [EventListViewHolder.onEventSelected]. */
class EventSelectHandler(private val owner: EventListViewHolder) : Function1<Event, Unit> {
    override fun invoke(event: Event) {
        owner.onEventSelected(owner, event)
    }
}
