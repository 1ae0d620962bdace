/*
 * Holds the two navigation arguments for the start-number sheet and rebuilds them from a Bundle,
 * filling defaults for absent keys.
 */
package app.profile.startnumber

import android.os.Bundle

import androidx.navigation.NavArgs

data class ProfileStartNumberBottomSheetFragmentArgs(val startNumber: String? = null, val fromOnboarding: Boolean = false) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileStartNumberBottomSheetFragmentArgs {
            // The class loader is set before any key is read.
            bundle.setClassLoader(ProfileStartNumberBottomSheetFragmentArgs::class.java.classLoader)
            val __startNumber : String?
            if (bundle.containsKey("startNumber")) {
                __startNumber = bundle.getString("startNumber")
            } else {
                __startNumber = null
            }
            // fromOnboarding falls back to false when the key is absent.
            return ProfileStartNumberBottomSheetFragmentArgs(__startNumber, bundle.getBoolean("fromOnboarding", false))
        }
    }
}
