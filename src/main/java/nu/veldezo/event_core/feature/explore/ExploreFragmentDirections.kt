/*
 * Gives the explore screen its single action, which leads to the notifications list without
 * arguments.
 */
package nu.veldezo.event_core.feature.explore

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

class ExploreFragmentDirections private constructor() {
    companion object {
        fun actionExploreToNotifications(): NavDirections =
            ActionOnlyNavDirections(R.id.action_explore_to_notificationsFragment)
    }
}
