/*
 * String constants grouped under Param; each value starts with profile_click_.
 */
package app.analytics

/** Names of the tracked clicks */
object EventConstants {
    object Param {
        const val CLICK_FOLLOWING = "profile_click_following"
        const val CLICK_FOLLOWER = "profile_click_followers"
        const val CLICK_CHANGE_EVENT = "profile_click_change_event"
    }
}
