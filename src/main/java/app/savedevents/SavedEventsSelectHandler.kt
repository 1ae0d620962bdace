/*
 * Callback that forwards a tapped event, together with the fragment's context, to the main view
 * model's onFavouriteClicked.
 */
package app.savedevents

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment

class SavedEventsSelectHandler(private val fragment: SavedEventsFragment) : Function1<Event, Unit> {
    override fun invoke(value: Event) {
        fragment.mainViewModel.onFavouriteClicked(fragment.requireContext(), value)
    }
}
