/*
 * Attaches a click listener for one participant to a rankings row view.
 */
package participantdetail

import android.widget.RelativeLayout
import app.following.DispatchingClickListener
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

internal class RankingsClickLambdaImpl(private val fragment: ParticipantDetailAfterFragment,
                                       private val participant: Participant
): (Any) -> Unit {
    override fun invoke(value: Any) {
        // The value must be a RelativeLayout, or the cast throws. Any existing click listener is
        // replaced with one built from the fragment, 8 and the participant.
        val view = value as RelativeLayout
        view.setOnClickListener (DispatchingClickListener(fragment,8,participant))
    }

}
