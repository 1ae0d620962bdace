/*
 * Passes each new query string into the search view model's query LiveData; a non-String value
 * makes the cast fail.
 */
package ranking

import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchQueryLambda(private val fragment: SearchRankingFragment) : (Any?) -> Unit {
    override fun invoke(query: Any?) {
        fragment.viewModel.queryLiveData.value = query as String
    }
}
