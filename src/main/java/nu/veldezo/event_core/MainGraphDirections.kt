package nu.veldezo.event_core

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

/** The main graph's global actions that the event profile takes. */
object MainGraphDirections {
    /** The user's own QR code (CyviRex) */
    fun actionGlobalQrFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_to_cyviRexBottomSheetFragment)

    /** The search for participants by name or start number */
    fun actionGlobalStandardParticipantSearchFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_profile_to_findParticipantsFragment)

    fun actionGlobalSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_settingsFragment)
}
