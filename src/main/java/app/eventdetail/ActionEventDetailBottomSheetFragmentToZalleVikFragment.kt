/*
 * Builds the navigation action from the event detail bottom sheet to the ZalleVik screen, carrying
 * an optional filter preset, an event id and a focus flag. The navigation controller reads the
 * action id and the argument bundle from it.
 */
package app.eventdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R
import java.io.Serializable
import nu.veldezo.event_core.data.model.EventFilterPreset

data class ActionEventDetailBottomSheetFragmentToZalleVikFragment(
    val filterPreset: EventFilterPreset? = null,
    val eventId: Long = -1L,
    val requestFocus: Boolean = false,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_eventDetailBottomSheetFragment_to_zalleVikFragment

    @Suppress("CyclomaticComplexMethod")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The stored type depends on what EventFilterPreset implements: Parcelable is checked
            // first, then Serializable. If it is neither, no "filterPreset" key is written. A null
            // preset is stored as null under the chosen key.
            if (Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
                result.putParcelable("filterPreset", filterPreset as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
                result.putSerializable("filterPreset", filterPreset as Serializable?)
            }
            // This is -1 when no event id was given.
            result.putLong("eventId", this.eventId)
            result.putBoolean("requestFocus", this.requestFocus)
            return result
        }
}
