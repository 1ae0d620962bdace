/*
 * Loads the next page of search results from a URL, stores the following page's link and merges
 * the page into the search view model.
 */
package ranking

import app.ext.dataOrNull
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel

suspend fun getNextPageCoroutine(viewModel: SearchRankingViewModel, query: String) {
    val collection = viewModel.rankingRepository.retrieveResultsWithUrl(query).dataOrNull()
    // When no data comes back, the next-page link and the results stay as they were.
    if(collection != null) {
        viewModel.nextPageUrl = collection.pagination?.links?.next
        viewModel.mergeResults(collection, false)
    }
}
