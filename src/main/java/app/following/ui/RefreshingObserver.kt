/*
 * Forwards each Boolean it receives, as a LiveData observer or as a plain function, to the
 * fragment's swipe-to-refresh spinner.
 */
package app.following.ui

import androidx.lifecycle.Observer

import nu.veldezo.event_core.feature.following.FollowingFragment

/**
 * Updates the SwipeRefreshLayout's isRefreshing indicator.
 */
class RefreshingObserver(private val fragment: FollowingFragment) : (Boolean) -> Unit, Observer<Boolean> {
    override fun onChanged(value: Boolean) = invoke(value)

    override fun invoke(isRefreshing: Boolean) {
        fragment.binding.swipeRefresh.isRefreshing = isRefreshing
    }
}
