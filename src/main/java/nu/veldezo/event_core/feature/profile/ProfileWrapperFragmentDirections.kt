/*
 * Maps each entry in the profile menu to a navigation action without arguments.
 */
package nu.veldezo.event_core.feature.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

/** Where the profile screen's menu entries lead. */
object ProfileWrapperFragmentDirections {
    /** The profile screen again, in place of itself */
    fun toRefresh(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_refresh)

    /**
     * The updates entry opens the notifications list through its global action.
     */
    fun toUpdates(): NavDirections = ActionOnlyNavDirections(R.id.action_global_notificationsFragment)

    /**
     * The payment entry leads to the explore destination.
     */
    fun toPayment(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_to_explore)

    /**
     * The notifications, privacy and settings entries all use the same settings action; changing
     * the id in one function changes only that entry.
     */
    fun toNotifications(): NavDirections = ActionOnlyNavDirections(R.id.action_global_settingsFragment)

    fun toPrivacy(): NavDirections = ActionOnlyNavDirections(R.id.action_global_settingsFragment)

    fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_global_settingsFragment)
}
