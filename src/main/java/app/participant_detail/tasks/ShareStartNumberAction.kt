/*
 * Opens the start number bottom sheet with the view model's current participant start number. The
 * Boolean argument is unused, and a missing participant passes null.
 */
package app.participant_detail.tasks

import app.ui.navigateSafely
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class ShareStartNumberAction(
    val fragment: ParticipantDetailBottomSheetFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(c: Boolean) {
        with(fragment) {
            navController.navigateSafely(
                ProfileToStartNumberAction(
                    participantViewModel.participant.value?.startNumber
                )
            )
        }
    }
}
