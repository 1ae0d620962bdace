/*
 * Refreshes the ranking view model on every profile change, without using the new profile value.
 */
package ranking

import nu.veldezo.event_core.feature.ranking.RankingListFragment

class ProfileChangedLambda(private val fragment: RankingListFragment) : (Any?) -> Unit {
    override fun invoke(profile: Any?) {
        fragment.rankingViewModel.refresh()
    }
}
