/*
 * Passes a pair of tabs and race state to the fragment's stats adapter as its tab set.
 */
package participantdetail

import androidx.camera.camera2.internal.q_2
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

internal class RaceStateLambdaImpl(private val fragment: ParticipantDetailAfterFragment):
    (Any) -> Unit {
    override fun invoke(value: Any) {
        // The value must be a Pair; its first element is used as the tabs list and its second as
        // the RaceState.
        val (tabs, raceState) = value as Pair<List<*>, RaceState>

        fragment.mellaRelStatsAdapter.submitTabs(tabs, raceState, q_2(fragment, 22, tabs))
    }
}
