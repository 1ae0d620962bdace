/*
 * Maps each JSON action name to the navigation directions it opens, and each NavDirections object
 * is built once, together with its enum constant.
 */
package nu.veldezo.event_core.data.model

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R
import com.squareup.moshi.Json
import navigation.GlobalDirections

enum class ButtonAction(val directions: NavDirections?) {
    @Json(name = "selfie") SELFIE(
        ActionOnlyNavDirections(
            R.id.action_global_selfie
        )
    ),
    @Json(name = "live_tracking") LIVE_TRACKING(GlobalDirections.actionGlobalLiveTracking()),
    @Json(name = "ranking") RANKING(
        ActionOnlyNavDirections(
            R.id.action_global_ranking_list
        )
    ),
    /**
     * Has no directions, so any caller reading directions must handle null.
     */
    @Json(name = "registration") REGISTRATION(directions = null),
}
