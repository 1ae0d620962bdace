/*
 * Fetches the page at nextUrl. When dataOrNull yields a page, that page's next link becomes the
 * view model's searchQuery and the page is appended with mergePage.
 */
package ranking

import app.ext.dataOrNull
import nu.veldezo.event_core.feature.ranking.RankingViewModel

internal class NextPageLoader(
    private val viewModel: RankingViewModel,
    private val nextUrl: String
) {
    suspend fun load() {
        // When dataOrNull yields null, neither field is touched and nothing is merged.
        viewModel.rankingRepository.retrieveResultsWithUrl(nextUrl).dataOrNull()?.let { linkedPage ->
            viewModel.searchQuery = linkedPage.pagination?.links?.next
            viewModel.mergePage(linkedPage, prepend = false, reset = false)
        }
    }
}
