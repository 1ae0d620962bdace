/*
 * Passes each loading flag from an observer straight to the follow state view's setLoading,
 * keeping no state of its own.
 */
package app.participant_detail.tasks

import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class LoadingStateUpdater(
    val fragment: ParticipantDetailBottomSheetFragment,
) :
    Function1<Boolean, Unit> {
    override fun invoke(l: Boolean) {
        fragment.binding.followState.setLoading(l)
    }
}
