/*
 * Removes a follower from the active race through the repository and, on success, drops the entry
 * with that id from the view model's followers list, with loading state around the call.
 */
package app.followers

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.RemoveFollowerContinuation
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.followers.FollowersViewModel

/**
 * Remove follower job
 * @param followerId Follower id
 * @see [FollowersViewModel.removeFollower]
 */
internal suspend fun FollowersViewModel.removeFollowerJob(followerId: Long) {
    startLoading()

    // A null result leaves the list untouched, and an id not in the list changes nothing;
    // stopLoading runs either way.
    if (apiCall { followerRepository.RemoveFollowerContinuation(ActiveEvent.raceId, followerId) }.dataOrNull() != null) {
        // Remove from followers list
        (followers.value ?: emptyList()).firstOrNull { it.id == followerId }?.also { follower ->
            followers.value = (followers.value ?: emptyList()).toMutableList().apply { remove(follower) }
        }
    }

    stopLoading()
}
