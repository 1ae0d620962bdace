/*
 * Navigation directions that open the shortcut detail bottom sheet for one shortcut id.
 */
package app.imageloader

import android.os.Bundle
import com.mylaps.eventapp.westminster.R
import androidx.navigation.NavDirections

/**
 * Открывает ShortcutDetailBottomSheetFragment для выбранного ярлыка.
 *
 * Arguments:
 * - [id] : Long.
 *
 * @see id
 */
data class ActionGlobalShortcutDetailBottomSheet(
    val id: Long,
) : NavDirections {

    override fun getActionId(): Int = R.id.action_global_shortcutDetailBottomSheetFragment

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // The id is copied into a new Bundle on every call and stored under the key "id".
        bundle.putLong("id", id)
        return bundle
    }
}
