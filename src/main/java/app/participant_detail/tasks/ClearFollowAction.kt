/*
 * A no-argument callback that sets the fragment view model's refresh trigger back to false.
 */
package app.participant_detail.tasks

import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class ClearFollowAction(val fragment: ParticipantDetailBottomSheetFragment) : () -> Unit {
    override fun invoke() {
        // Reset refresh trigger
        fragment.participantViewModel.refreshTrigger.value = false
    }
}
