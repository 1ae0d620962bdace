/*
 * Reads the event id from a Bundle and requires the key to exist; the value can be any long.
 */
package app.eventdetail

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of eventDetailBottomSheetFragment: the event's id, passed as "id" (ActionGlobalEventDetailBottomSheetFragment). */
data class EventDetailFragmentArgs(
    val eventId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventDetailFragmentArgs {
            bundle.classLoader = EventDetailFragmentArgs::class.java.classLoader
            // The key check is needed because getLong returns 0 for a missing key, which would
            // otherwise pass silently as an id.
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return EventDetailFragmentArgs(bundle.getLong("id"))
        }
    }
}
