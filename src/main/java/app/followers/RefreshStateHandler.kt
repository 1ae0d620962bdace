/*
 * Mirrors a refreshing flag onto the fragment's swipe-refresh indicator.
 */
package app.followers

import nu.veldezo.event_core.feature.followers.FollowersFragment

internal class RefreshStateHandler(private val fragment: FollowersFragment) : (Boolean) -> Unit {

    override fun invoke(refreshing: Boolean) {
        fragment.binding.swipeRefresh.isRefreshing = refreshing
    }
}
