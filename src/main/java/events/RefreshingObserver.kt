/*
 * Mirrors each emitted Boolean into the fragment's swipe-to-refresh spinner state.
 */
package events

import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.events_list.EventsListFragment

class RefreshingObserver(val fragment: EventsListFragment) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.binding.swipeRefreshLayout.isRefreshing = p1
    }
}
