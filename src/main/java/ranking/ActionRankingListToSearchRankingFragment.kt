/*
 * Describes a navigation step whose Bundle carries raceId and rankingId as Longs, under these
 * exact string keys, for the search ranking destination.
 */
package ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

data class ActionRankingListToSearchRankingFragment(
    val raceId: Long,
    val rankingId: Long
) : NavDirections {
    override fun getActionId(): Int = R.id.action_ranking_list_to_searchRankingFragment

    override fun getArguments(): Bundle = Bundle().apply {
            putLong("raceId", raceId)
            putLong("rankingId", rankingId)
        }
}
