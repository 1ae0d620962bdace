/*
 * Callable that shows the fragment's linked participant panel on true and sets it GONE on false.
 */
package ranking

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class LinkedParticipantVisibility(
    private val fragment: RankingListFragment
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        with(fragment) {
            binding.linkedParticipant.root.isVisible = visible
        }
    }
}
