/*
 * Fetches the results page at a URL and, on success, stores its previous and next pagination
 * links, shows only that page's participants, then clears the loading flag.
 */
package ranking

import kotlinx.coroutines.delay
import app.ext.dataOrNull
import app.ui.clearItems
import nu.veldezo.event_core.feature.ranking.RankingViewModel

internal class LinkedPageLoader(
    private val viewModel: RankingViewModel,
    private val pageUrl: String
) {
    suspend fun load() {
        // When the fetch yields no data, nothing is changed, and isLoadingData keeps its current
        // value.
        viewModel.rankingRepository.retrieveResultsWithUrl(pageUrl).dataOrNull()?.let { linkedPage ->
            viewModel.sortKey = linkedPage.pagination?.links?.previous
            viewModel.searchQuery = linkedPage.pagination?.links?.next
            // The list is cleared before merging, so that the page's entries are not added to
            // those already shown.
            viewModel.participantsData.clearItems()
            viewModel.mergePage(linkedPage, prepend = false, reset = false)
            delay(500)
            viewModel.isLoadingData.value = false
        }
    }
}
