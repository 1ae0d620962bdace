package app.tracking

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

data class ActionTrackingMapToRaceList(
    val selectedRaceId: Long,
) : NavDirections {
    override val actionId: Int = R.id.action_tracking_map_to_race_list

    override val arguments: Bundle
        get() =
            Bundle().apply {
                putLong("selectedRaceId", selectedRaceId)
            }
}
