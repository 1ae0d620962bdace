/*
 * Holds the navigation argument rankingId and builds it from a Bundle, failing when the key is
 * absent.
 */
package zalvezo

import android.os.Bundle
import androidx.navigation.NavArgs

data class ZalveZoFragmentArgs(
    val rankingId: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ZalveZoFragmentArgs {
            // Sets the class loader before any value is read.
            bundle.setClassLoader(ZalveZoFragmentArgs::class.java.classLoader)
            // The check is needed because getLong returns 0 for a missing key, which could not be
            // told apart from a real id.
            if (!bundle.containsKey("rankingId")) {
                throw java.lang.IllegalArgumentException("Required argument \"rankingId\" is missing and does not have an android:defaultValue")
            }
            return ZalveZoFragmentArgs(
                rankingId = bundle.getLong("rankingId"),
            )
        }
    }
}
