package app.following.ui

import app.ext.apiCall

import app.ext.dataOrNull
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.following.FollowingViewModel

/**
 * Loads the followed participants of the active race from the server,
 * running the view model's steps before and after the request.
 */
suspend fun loadFollowing(viewModel: FollowingViewModel) {
    viewModel.prepareFollowing()
    val raceId = ActiveEvent.raceId
    apiCall { viewModel.participantsRepository.retrieveFollowing(raceId) }.dataOrNull()
    viewModel.updateFollowing()
}
