package timeline

import app.imageloader.ActionGlobalTracking
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import app.ui.navigateSafely

class ParticipantStartedClickListener(private val fragment: TimelineFragment) :
    (Any) -> Unit {

    override operator fun invoke(item: Any) {
        item as ListUpdate.ParticipantStarted
        fragment.timelineViewModel.trackLiveTrackingClick()
        fragment.navigator.navigateSafely(
            ActionGlobalTracking(
                participantId = item.participant.id,
                raceId = item.participant.raceId
            )
        )
    }
}
