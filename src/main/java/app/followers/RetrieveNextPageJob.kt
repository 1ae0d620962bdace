package app.followers

import app.ext.apiCall
import app.ext.dataOrNull
import app.ui.appendItems
import nu.veldezo.event_core.feature.followers.FollowersViewModel

/**
 * Retrieve next page job
 * @param url Next page url
 * @see [FollowersViewModel.retrieveNextPage]
 */
internal suspend fun FollowersViewModel.retrieveNextPageJob(url: String) {
    apiCall { followerRepository.retrieveWithUrl(url) }.dataOrNull()?.also { follows ->
        pagination = follows.pagination
        followers.appendItems(follows.items)
    }
}
