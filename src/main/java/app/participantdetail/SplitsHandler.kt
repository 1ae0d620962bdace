/*
 * Forwards each new list of sport splits to the fragment's splitsAdapter.
 */
package app.participantdetail

import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

/**
 * Handle new splits values.
 */
class SplitsHandler(val fragment: ParticipantDetailDuringFragment) : (List<SportSplits>) -> Unit {
    override fun invoke(splits: List<SportSplits>) {
        // The trailing lambda returns the same list that was passed in.
        fragment.splitsAdapter.submitSplits(splits) {
            splits
        }
    }
}
