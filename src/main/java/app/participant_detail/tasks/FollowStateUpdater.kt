/*
 * Shows or hides the follow state and the follow button together from one Boolean, so after each
 * call both views share the same visibility.
 */
package app.participant_detail.tasks

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class FollowStateUpdater(
    val fragment: ParticipantDetailBottomSheetFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        with(fragment) {
            binding.followState.isVisible = it
            binding.followButton.isVisible = it
        }
    }
}
