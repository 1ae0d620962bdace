/*
 * Mirrors the flag onto the swipe-to-refresh spinner: true shows it and false hides it.
 */
package timeline

import nu.veldezo.event_core.feature.timeline.TimelineFragment

class RefreshHandler(val fragment: TimelineFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.binding.swipeRefreshLayout.isRefreshing = p1
    }
}
