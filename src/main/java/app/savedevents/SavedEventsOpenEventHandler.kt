/*
 * Callback that opens the event detail bottom sheet for the tapped event's id, navigating with
 * navigateSafely through the fragment's navArgs.
 */
package app.savedevents

import app.imageloader.ActionGlobalEventDetailBottomSheet
import app.ui.navigateSafely
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment

class SavedEventsOpenEventHandler(private val fragment: SavedEventsFragment) : Function1<Event, Unit> {
    override fun invoke(value: Event) {
        fragment.navArgs.navigateSafely(ActionGlobalEventDetailBottomSheet(value.eventId))
    }
}
