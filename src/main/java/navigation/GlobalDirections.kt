package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

/** The main graph's global actions (as Safe Args names them); live tracking opens the tracking map. */
object GlobalDirections {
    fun actionGlobalLiveTracking(): NavDirections = ActionOnlyNavDirections(R.id.action_global_tracking)
}
