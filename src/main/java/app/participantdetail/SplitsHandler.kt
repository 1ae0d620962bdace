package app.participantdetail

import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

/**
 * Handle new splits values.
 */
class SplitsHandler(val fragment: ParticipantDetailDuringFragment) : (List<Split>) -> Unit {
    override fun invoke(splits: List<Split>) {
        fragment.splitsAdapter.submitSplits(splits) {
            splits
        }
    }
}
