/*
 * Suspending loader that fetches the page at the stored URL, then stores that page's previous link
 * as the next query and merges it with the flag true.
 */
package ranking

import app.ext.dataOrNull
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel

class PreviousPageLoader2(
    private val viewModel: SearchRankingViewModel,
    private val searchQuery: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.rankingRepository.retrieveResultsWithUrl(
            searchQuery
        ).dataOrNull()?.run {
            viewModel.searchQuery = pagination?.links?.previous
            viewModel.mergeResults(this, true)
        }
    }
}
