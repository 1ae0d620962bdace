/*
 * Navigation action from the explore screen to the timetable, passing the chosen race id as a Long
 * argument under the key raceId.
 */
package explore

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

data class ActionExploreToTimetableFragment(val raceId: Long) : NavDirections {
    override fun getActionId(): Int = R.id.action_explore_to_timetableFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putLong("raceId", this@ActionExploreToTimetableFragment.raceId)
    }
}
