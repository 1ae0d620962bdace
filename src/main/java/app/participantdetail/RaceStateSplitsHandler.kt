/*
 * Takes a pair of splits and race state and passes both to the fragment's mellarelAdapter in one
 * submitSplits call.
 */
package app.participantdetail

import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

class RaceStateSplitsHandler(val fragment: ParticipantDetailDuringFragment) : (Pair<List<MellaRelStatsItem>, RaceState>) -> Unit {
    override fun invoke(value: Pair<List<MellaRelStatsItem>, RaceState>) {
        val (splits, raceState) = value
        // The trailing lambda hands back the same splits list it received.
        fragment.mellarelAdapter.submitSplits(splits, raceState) {
            splits
        }
    }
}
