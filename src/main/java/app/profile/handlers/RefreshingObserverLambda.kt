/*
 * Mirrors the refreshing flag onto the profile screen's swipe-to-refresh spinner, showing or
 * hiding it.
 */
package app.profile.handlers

import nu.veldezo.event_core.feature.profile.EventProfileFragment

class RefreshingObserverLambda(private val fragment: EventProfileFragment) : (Boolean) -> Unit {
    override fun invoke(refreshing: Boolean) {
        fragment.binding.swipeRefresh.isRefreshing = refreshing
    }
}
