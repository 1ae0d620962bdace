/*
 * Holds the navigation arguments imageUrl and selfieId and rebuilds them from a Bundle, throwing
 * IllegalArgumentException when either key is absent or when imageUrl is null.
 */
package ie

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelfieActionBottomSheetFragmentArgs(
    val imageUrl: String,
    val selfieId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelfieActionBottomSheetFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = SelfieActionBottomSheetFragmentArgs::class.java.classLoader
            val __imageUrl : String?
            if (bundle.containsKey("imageUrl")) {
                __imageUrl = bundle.getString("imageUrl")
                // A key that is present but holds null still fails, so an imageUrl explicitly
                // stored as null throws instead of defaulting.
                if (__imageUrl == null) {
                    throw IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue")
            }
            val __selfieId : Long
            if (bundle.containsKey("selfieId")) {
                // selfieId is a primitive long, so only the presence of the key is checked; there
                // is no null case.
                __selfieId = bundle.getLong("selfieId")
            } else {
                throw IllegalArgumentException("Required argument \"selfieId\" is missing and does not have an android:defaultValue")
            }
            return SelfieActionBottomSheetFragmentArgs(__imageUrl, __selfieId)
        }
    }
}
