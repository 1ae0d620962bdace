/*
 * Holds the participant id navigation argument and rebuilds it from a Bundle or a
 * SavedStateHandle, throwing IllegalArgumentException when the id is absent.
 */
package app.participant_detail.tasks

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ParticipantDetailArgs(
    val participantId: Long,
) : NavArgs
{
    override fun toString(): String =
        "ParticipantDetailBottomSheetFragmentArgs(participantId=$participantId)"

    companion object
    {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParticipantDetailArgs
        {
            // Sets the class loader before reading, so values in the bundle are unmarshalled with
            // this class's loader.
            bundle.classLoader = ParticipantDetailArgs::class.java.classLoader
            val __participantId : Long
            // containsKey is checked first because getLong returns 0 for a missing key, which
            // would otherwise pass as a real id.
            if (bundle.containsKey("participantId")) {
                __participantId = bundle.getLong("participantId")
            } else {
                throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue")
            }
            return ParticipantDetailArgs(__participantId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ParticipantDetailArgs
        {
            // Here a missing key reads as null, so the null check alone detects it.
            val __participantId : Long? = savedStateHandle["participantId"]
            if (__participantId == null) {
                throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue")
            }
            return ParticipantDetailArgs(__participantId)
        }
    }
}
