/*
 * Typed navigation arguments for the race-finish dialog, read from a Bundle through fromBundle.
 * The participantId argument is required.
 */
package ixlavia

import android.os.Bundle
import androidx.navigation.NavArgs

data class IxlaViaDialogFragmentArgs(
    val participantId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IxlaViaDialogFragmentArgs {
            bundle.classLoader = IxlaViaDialogFragmentArgs::class.java.classLoader
            val __participantId : Long
            // A missing key throws instead of defaulting, because getLong would otherwise silently
            // return 0.
            if (bundle.containsKey("participantId")) {
                __participantId = bundle.getLong("participantId")
            } else {
                throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue")
            }
            return IxlaViaDialogFragmentArgs(__participantId)
        }
    }
}
