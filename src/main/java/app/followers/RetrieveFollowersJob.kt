/*
 * Loads the active race's followers, storing the returned pagination and replacing the list
 * contents, between startLoading and stopLoading.
 */
package app.followers

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.retrieveFollowersContinuation
import app.ui.appendItems
import app.ui.clearItems
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.followers.FollowersViewModel

/**
 * Retrieve followers job
 * @see [FollowersViewModel.retrieveFollowers]
 */
internal suspend fun FollowersViewModel.retrieveFollowersJob() {
    startLoading()

    // On a null result nothing is cleared, so the previous list and pagination remain.
    apiCall { followerRepository.retrieveFollowersContinuation(ActiveEvent.raceId) }.dataOrNull()?.also { follows ->
        pagination = follows.pagination

        followers.clearItems()
        followers.appendItems(follows.items)
    }

    stopLoading()
}
