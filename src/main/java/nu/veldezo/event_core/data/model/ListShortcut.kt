/*
 * Describes one shortcut decoded from JSON and turns its type string into a navigation action.
 */
package nu.veldezo.event_core.data.model

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.imageloader.ActionGlobalShortcutDetailBottomSheet
import com.mylaps.eventapp.westminster.R
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListShortcut(
    val id: Long,
    val icon: Icon?,
    val type: String,
    val title: String?,
    val subtitle: String?,
    val url: String?,
) {
    /** The shortcut's id, as the shortcut lists and analytics name it. */
    val shortcutId: Long get() = id

    /**
     * Only the type custom passes the id on, to the detail sheet, while selfie, program and
     * contact open fixed destinations. Any other type, including one with different case, returns
     * null, so callers must handle the case of no navigation.
     */
    fun toNavDirections(): NavDirections? {
        return when (type) {
            "custom" -> ActionGlobalShortcutDetailBottomSheet(id)
            "selfie" -> ActionOnlyNavDirections(R.id.action_global_selfie)
            "program" -> ActionOnlyNavDirections(R.id.action_global_programBottomSheetFragment)
            "contact" -> ActionOnlyNavDirections(R.id.action_global_contactBottomSheetFragment)
            else -> null
        }
    }
}
