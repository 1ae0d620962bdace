/*
 * Mirrors a refreshing flag onto the explore screen's swipe-to-refresh spinner.
 */
package explore

import nu.veldezo.event_core.feature.explore.ExploreFragment

class RefreshingUpdater(val fragment: ExploreFragment) : (Boolean) -> Unit {

    override fun invoke(isRefreshing: Boolean) { fragment.binding.swipeRefresh.isRefreshing = isRefreshing }
}
