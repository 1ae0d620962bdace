/*
 * Copies the search loading flag onto the swipe-refresh indicator; the value must be a non-null
 * Boolean.
 */
package ranking

import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchLoadingRefreshLambda(private val fragment: SearchRankingFragment) : (Any?) -> Unit {
    override fun invoke(loading: Any?) {
        fragment.binding.swipeRefresh.isRefreshing = loading as Boolean
    }
}
