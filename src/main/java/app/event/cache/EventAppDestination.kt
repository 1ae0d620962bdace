/*
 * A closed set of destinations: one screen carrying an Event, plus two singleton screens.
 */
package app.event.cache

import nu.veldezo.event_core.data.model.Event

sealed interface EventAppDestination {
    data class EventAppScreen(val event: Event) : EventAppDestination
    object Dashboard : EventAppDestination
    object Info : EventAppDestination
}
