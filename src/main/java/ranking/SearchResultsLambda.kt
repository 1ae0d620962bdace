/*
 * Hands a new participant list to the search adapter together with two flags taken from the view
 * model.
 */
package ranking

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchResultsLambda(private val fragment: SearchRankingFragment) : (Any?) -> Unit {
    override fun invoke(results: Any?) {
        val adapter = fragment.rankingAdapter
        val participants = results as List<Participant>
        val viewModel = fragment.viewModel
        // If the first source item has currentPosition 5 and searchQuery is set, the first flag is
        // true. With no first item, the position counts as 1 and the flag is false. The second
        // flag is true only while a next-page URL exists.
        val position = viewModel.resultsSource.value?.firstOrNull()?.currentPosition ?: 1
        adapter.submitParticipants(participants, position != 1 && viewModel.searchQuery != null, fragment.viewModel.nextPageUrl != null)
    }
}
