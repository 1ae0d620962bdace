package app.ui.adapter

import nu.veldezo.event_core.data.model.Event

/** Forwards an event click to [EventListViewHolder.onEventClick]. */
class EventClickHandler(private val owner: EventListViewHolder) : Function1<Event, Unit> {
    override fun invoke(event: Event) {
        owner.onEventClick(event)
    }
}
