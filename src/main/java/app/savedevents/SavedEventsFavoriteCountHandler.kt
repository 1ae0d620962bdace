/*
 * When an event's favourite state changes, it passes currentPage plus one to currentPage.l if the
 * event is now a favourite and minus one if it is not, treating an unset value as 0.
 */
package app.savedevents

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment

class SavedEventsFavoriteCountHandler(private val fragment: SavedEventsFragment) : Function1<Event, Unit> {
    override fun invoke(value: Event) {
        fragment.viewModel.currentPage.l(
            if (value.isFavorite) {
                (fragment.viewModel.currentPage.value ?: 0) + 1
            } else {
                (fragment.viewModel.currentPage.value ?: 0) - 1
            }
        )
    }
}
