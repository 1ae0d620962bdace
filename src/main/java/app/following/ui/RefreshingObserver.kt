package app.following.ui

import nu.veldezo.event_core.feature.following.FollowingFragment

/**
 * Updates the SwipeRefreshLayout's isRefreshing indicator.
 */
class RefreshingObserver(private val fragment: FollowingFragment) : (Boolean) -> Unit {
    override fun invoke(isRefreshing: Boolean) {
        fragment.binding.swipeRefresh.isRefreshing = isRefreshing
    }
}
