/*
 * Rebuilds the race list sheet's navigation argument from a Bundle. selectedRaceId is required, so
 * a bundle without that key throws instead of using a default.
 */
package racelist

import android.os.Bundle
import androidx.navigation.NavArgs

data class RaceListBottomSheetFragmentArgs(
    val selectedRaceId: Long,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceListBottomSheetFragmentArgs {
            // Sets this class's loader on the bundle before any value is read.
            bundle.setClassLoader(RaceListBottomSheetFragmentArgs::class.java.classLoader)
            val __selectedRaceId: Long
            // containsKey is checked first because getLong returns 0 for a missing key, which
            // looks the same as a real id 0.
            if (bundle.containsKey("selectedRaceId")) {
                __selectedRaceId = bundle.getLong("selectedRaceId")
            } else {
                throw IllegalArgumentException("Required argument \"selectedRaceId\" is missing and does not have an android:defaultValue")
            }
            return RaceListBottomSheetFragmentArgs(__selectedRaceId)
        }
    }
}
