/*
 * Fetches the page at previousUrl. When dataOrNull yields a page, that page's previous link
 * becomes the view model's sortKey and the page is prepended with mergePage.
 */
package ranking

import app.ext.dataOrNull
import nu.veldezo.event_core.feature.ranking.RankingViewModel

internal class PreviousPageLoader(
    private val viewModel: RankingViewModel,
    private val previousUrl: String
) {
    suspend fun load() {
        // When dataOrNull yields null, neither field is touched and nothing is merged.
        viewModel.rankingRepository.retrieveResultsWithUrl(previousUrl).dataOrNull()?.let { linkedPage ->
            viewModel.sortKey = linkedPage.pagination?.links?.previous
            viewModel.mergePage(linkedPage, prepend = true, reset = false)
        }
    }
}
