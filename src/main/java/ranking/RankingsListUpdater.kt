/*
 * Submits rankings to the ranking adapter and passes updateItemDecoration as the callback that
 * runs once the new list is committed.
 */
package ranking

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingsListUpdater(
    private val fragment: RankingListFragment
) : (List<Participant>) -> Unit {
    override fun invoke(rankings: List<Participant>) {
        fragment.rankingAdapter.submitList(
            rankings,
            fragment::updateItemDecoration
        )
    }
}
