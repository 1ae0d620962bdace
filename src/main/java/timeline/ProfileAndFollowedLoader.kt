package timeline

import eventapp.ActiveEvent
import app.ext.apiCall
import app.ext.dataOrNull
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.timeline.TimelineViewModel
import nu.veldezo.event_core.global.Feature
import session.AppSession

class ProfileAndFollowedLoader(private val viewModel: TimelineViewModel) {

    suspend fun load() {
        loadProfileOnly()
        if (Feature.LIVE_TRACKING.isEnabled) loadFollowedParticipants()
    }

    private suspend fun loadProfileOnly() {
        if (AppSession.loggedIn) {
            viewModel.profileRepo.retrieve().dataOrNull()
        }
    }

    private suspend fun loadFollowedParticipants() {
        delay(500)
        apiCall { viewModel.participantsRepo.retrieveFollowing(ActiveEvent.raceId) }.dataOrNull()
    }
}
