package app.tracking

import eventapp.ActiveEvent
import app.util.dataOrNull
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

suspend fun retrieveFollowingCoroutine(model: TrackingViewModel) {
    model.participantsRepository.retrieveFollowing(ActiveEvent.getRaceId()).dataOrNull()
}
