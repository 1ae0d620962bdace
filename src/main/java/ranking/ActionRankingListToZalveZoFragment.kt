package ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

data class ActionRankingListToZalveZoFragment(
    val rankingId: Long
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_ranking_list_to_zalveZoFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("rankingId", rankingId)
        }
}
