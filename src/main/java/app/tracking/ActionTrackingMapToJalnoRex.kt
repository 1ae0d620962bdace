/*
 * Describes a navigation step from the tracking map, identified by the race-detail action id, that
 * carries a single race id.
 */
package app.tracking

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

data class ActionTrackingMapToJalnoRex(
    val raceId: Long,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_tracking_map_to_race_detail

    override fun getArguments(): Bundle =
            Bundle().apply {
                putLong("raceId", raceId)
            }
}
