/*
 * Reads the race detail sheet's single argument, raceId, from a Bundle or a SavedStateHandle. A
 * missing key gives -1L in both, and a null value in the handle also gives -1L.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class JalnoRexBottomSheetFragmentArgs(
    val raceId: Long = -1L
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JalnoRexBottomSheetFragmentArgs {
            // Setting the class loader before any read lets the bundle unparcel with this app's
            // classes.
            bundle.classLoader = JalnoRexBottomSheetFragmentArgs::class.java.classLoader
            val __raceId : Long = if (bundle.containsKey("raceId")) bundle.getLong("raceId") else -1L
            return JalnoRexBottomSheetFragmentArgs(__raceId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JalnoRexBottomSheetFragmentArgs {
            val __raceId : Long = if (savedStateHandle.contains("raceId")) savedStateHandle.get<Long>("raceId") ?: -1L else -1L
            return JalnoRexBottomSheetFragmentArgs(__raceId)
        }
    }
}
