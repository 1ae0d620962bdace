/*
 * Navigation arguments for the tracking map, made of a participant id and a race id. They can be
 * rebuilt from either a Bundle or a SavedStateHandle, and -1 is used for any key that is missing.
 */
package app.tracking

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TrackingMapFragmentArgs(
    val participantId: Long = -1L,
    val raceId: Long = -1L,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrackingMapFragmentArgs {
            bundle.classLoader = TrackingMapFragmentArgs::class.java.classLoader
            val participantId =
                if (bundle.containsKey("participantId")) {
                    // The containsKey check matters because getLong returns 0 for an absent key,
                    // and 0 is not the -1 default.
                    bundle.getLong("participantId")
                } else {
                    -1L
                }
            val raceId = if (bundle.containsKey("raceId")) bundle.getLong("raceId") else -1L
            return TrackingMapFragmentArgs(participantId, raceId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TrackingMapFragmentArgs {
            // An absent key and a stored null both give -1.
            val participantId = savedStateHandle.get<Long>("participantId") ?: -1L
            val raceId = savedStateHandle.get<Long>("raceId") ?: -1L
            return TrackingMapFragmentArgs(participantId, raceId)
        }
    }
}
