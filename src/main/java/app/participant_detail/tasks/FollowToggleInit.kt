/*
 * Sets up the follow toggle from the participant's current follow status and sends its clicks to
 * the fragment's follow handler.
 */
package app.participant_detail.tasks

import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.components.FilledToggle
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class FollowToggleInit(
    val participant: Participant,
    val fragment: ParticipantDetailBottomSheetFragment,
) : Function1<FilledToggle, Unit> {
    override fun invoke(t: FilledToggle) {
        // The checked state is the inverse of isFollowing, while the label names the action a
        // click would take: Unfollow when following, Follow otherwise.
        t.setChecked(!participant.isFollowing)
        t.setText(
            fragment.getString(
                if (participant.isFollowing)
                    R.string.general_unfollow
                else
                    R.string.general_follow
            )
        )

        t.setOnClickListener { fragment.onFollowClicked() }
    }
}
