package explore

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

data class ActionExploreToTimetableFragment(val raceId: Long) : NavDirections {
    override val actionId: Int get() = R.id.action_explore_to_timetableFragment

    override val arguments: Bundle get() = Bundle().apply {
        putLong("raceId", this@ActionExploreToTimetableFragment.raceId)
    }
}
