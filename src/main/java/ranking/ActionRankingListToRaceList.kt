/*
 * Describes a navigation step whose action id picks the destination and whose Bundle carries
 * selectedRaceId as a Long.
 */
package ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

data class ActionRankingListToRaceList(
    val selectedRaceId: Long
) : NavDirections {
    override fun getActionId(): Int = R.id.action_ranking_list_to_race_list

    override fun getArguments(): Bundle = Bundle().apply {
            putLong("selectedRaceId", selectedRaceId)
        }
}
