/*
 * Copies a refreshing flag onto the swipe-refresh indicator; a non-Boolean value makes the cast
 * throw.
 */
package ranking

import nu.veldezo.event_core.feature.ranking.RankingListFragment

class ListRefreshLambda(private val fragment: RankingListFragment) : (Any?) -> Unit {
    override fun invoke(refreshing: Any?) {
        fragment.binding.swipeRefresh.isRefreshing = refreshing as Boolean
    }
}
