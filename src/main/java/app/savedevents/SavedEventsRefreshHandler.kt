/*
 * Callback that copies a Boolean into the swipe-to-refresh spinner, so the spinner shows while the
 * value is true.
 */
package app.savedevents

import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment

class SavedEventsRefreshHandler(private val fragment: SavedEventsFragment) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        fragment.binding.swipeRefresh.isRefreshing = value
    }
}
