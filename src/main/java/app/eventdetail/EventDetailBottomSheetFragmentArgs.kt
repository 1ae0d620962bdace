/*
 * Rebuilds the bottom sheet's required event id from a navigation argument bundle.
 */
package app.eventdetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class EventDetailBottomSheetFragmentArgs(
    val id: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventDetailBottomSheetFragmentArgs {
            bundle.classLoader = EventDetailBottomSheetFragmentArgs::class.java.classLoader
            val id: Long
            // Only a missing key fails. A stored 0 or -1 is accepted as it is.
            if (bundle.containsKey("id")) {
                id = bundle.getLong("id")
            } else {
                // There is no fallback value, so callers must always put "id".
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return EventDetailBottomSheetFragmentArgs(id)
        }
    }
}
