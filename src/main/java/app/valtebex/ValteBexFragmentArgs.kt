/*
 * Navigation argument holder that reads the required participantId from a Bundle and fails fast
 * when the key is absent.
 */
package app.valtebex

import android.os.Bundle
import androidx.navigation.NavArgs
import java.lang.IllegalArgumentException

data class ValteBexFragmentArgs(
    val participantId: Long
) : NavArgs {

    companion object {

        // Populate safe args class
        @JvmStatic
        fun fromBundle(bundle: Bundle): ValteBexFragmentArgs {
            bundle.classLoader = ValteBexFragmentArgs::class.java.classLoader

            // Checked explicitly because getLong returns 0 for a missing key, so without this
            // check an absent id would pass silently as 0.
            if (!bundle.containsKey("participantId")) {
                throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue")
            }

            return ValteBexFragmentArgs(
                participantId = bundle.getLong("participantId")
            )
        }
    }
}
