/*
 * Describes a navigation step that carries only rankingId in its Bundle, under the action id that
 * leads away from the ranking list.
 */
package ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

data class ActionRankingListToZalveZoFragment(
    val rankingId: Long
) : NavDirections {
    override fun getActionId(): Int = R.id.action_ranking_list_to_zalveZoFragment

    override fun getArguments(): Bundle = Bundle().apply {
            putLong("rankingId", rankingId)
        }
}
