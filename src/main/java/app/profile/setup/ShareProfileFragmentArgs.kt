/*
 * Reads the share profile screen's arguments back out of a navigation bundle. Both arguments are
 * required.
 */
package app.profile.setup

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * Equality comes from the data class and uses both properties. The hashCode below follows the same
 * formula as ShareProfileAction.
 */
data class ShareProfileFragmentArgs(
    val isPrivate: Boolean,
    val participantId: Long
) : NavArgs {

    override fun hashCode(): Int {
        var result = participantId.hashCode()
        result = 31 * result + if (isPrivate) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ProfileSetupShareProfileFragmentArgs(participantId=$participantId, isPrivate=$isPrivate)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareProfileFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.classLoader = ShareProfileFragmentArgs::class.java.classLoader
            val __participantId : Long
            // A missing key throws IllegalArgumentException instead of falling back to a default.
            // This holds for both arguments.
            if (bundle.containsKey("participantId")) {
                __participantId = bundle.getLong("participantId")
            } else {
                throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue")
            }
            val __isPrivate : Boolean
            if (bundle.containsKey("isPrivate")) {
                __isPrivate = bundle.getBoolean("isPrivate")
            } else {
                throw IllegalArgumentException("Required argument \"isPrivate\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes isPrivate first, which is the reverse of the order the values
            // are read in.
            return ShareProfileFragmentArgs(__isPrivate, __participantId)
        }
    }
}
