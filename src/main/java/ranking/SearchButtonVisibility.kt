/*
 * Shows the search button on true, and on false hides it while keeping its space.
 */
package ranking

import androidx.core.view.isInvisible
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class SearchButtonVisibility(
    private val fragment: RankingListFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.binding.searchButton.isInvisible = !p1
    }
}
