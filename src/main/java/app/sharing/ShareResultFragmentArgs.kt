/*
 * Holds the share screen's required participantId navigation argument, read from a Bundle.
 */
package app.sharing

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShareResultFragmentArgs(val participantId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareResultFragmentArgs {
            // Sets the class loader before the bundle is read.
            bundle.setClassLoader(ShareResultFragmentArgs::class.java.classLoader)
            // A missing key throws instead of defaulting, because getLong would otherwise silently
            // return 0.
            if (!bundle.containsKey("participantId")) {
                throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue"
                )
            }
            return ShareResultFragmentArgs(bundle.getLong("participantId"))
        }
    }
}
