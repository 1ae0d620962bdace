/*
 * Shows a dialog inviting the user to create a profile; confirming navigates from participant
 * detail to registration.
 */
package app.participant_detail.tasks

import app.dialog.AlertDialogBuilder
import androidx.navigation.ActionOnlyNavDirections
import app.ui.navigateSafely
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class CreateProfileDialogAction(
    val fragment: ParticipantDetailBottomSheetFragment,
) : Function1<Boolean, Unit> {
    /**
     * The Boolean argument is ignored, so the dialog appears on every call. It uses the fragment's
     * requireContext, so the fragment must be attached.
     */
    override fun invoke(e: Boolean) {
        with(fragment) {
            AlertDialogBuilder(requireContext()).apply {
                setIcon(R.drawable.ic_profile, ActiveEvent.primaryColor)
                setTitle(R.string.claim_participant_create_profile_dialog_title)
                setMessage(R.string.claim_participant_create_profile_dialog_message)
                // The dialog and which parameters go unused; only the navigation happens on
                // confirm.
                setPositiveButton(R.string.general_create_profile) { dialog, which ->
                    navController.navigateSafely(ActionOnlyNavDirections(R.id.action_participantDetail_to_register))
                }
                setNegativeButton(R.string.general_cancel)
                show()
            }
        }
    }
}
