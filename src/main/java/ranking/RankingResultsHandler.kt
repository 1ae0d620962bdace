/*
 * Passes a new result list to the results adapter with flags telling whether earlier and later
 * pages exist.
 */
package ranking

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingResultsHandler(
    private val fragment: RankingListFragment
) : (List<Participant>) -> Unit {
    override fun invoke(results: List<Participant>) {
        with(fragment) {
            // Missing or empty data counts as position 1. So hasPrevious is true only if the first
            // position differs from 1 and a sort key exists, e.g. 51 with a key gives true.
            val firstPagePosition = rankingViewModel.participantsData.value?.firstOrNull()?.currentPosition ?: 1
            resultsAdapter.submitParticipants(
                participants = results,
                hasPrevious = firstPagePosition != 1 && rankingViewModel.sortKey != null,
                hasNext = rankingViewModel.searchQuery != null
            )
        }
    }
}
