package app.imageloader

import android.os.Bundle
import com.mylaps.eventapp.westminster.R
import androidx.navigation.NavDirections

/**
 * Навигационное действие к EventDetailBottomSheetFragment: передаётся только идентификатор события.
 *
 * Arguments:
 * - [id] : Long.
 *
 * @see id
 */
data class ActionGlobalEventDetailBottomSheetFragment(
    val id: Long
) : NavDirections {

    override fun getActionId(): Int = R.id.action_global_eventDetailBottomSheetFragment

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putLong("id", id)
        return bundle
    }
}
