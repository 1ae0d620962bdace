package nu.veldezo.event_core.feature.profile.setup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

/** Safe Args' directions of the share profile page (main_nav_graph's profileSetup graph). */
object ProfileSetupShareProfileFragmentDirections {
    fun actionProfileSetupFinish(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_setup_finish)
}
