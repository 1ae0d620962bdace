/*
 * Holds the followers list and its paging state, and calls retrieveFollowersJob once at creation
 * and again on each refreshData call.
 */
package nu.veldezo.event_core.feature.followers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.shared.data.model.Pagination
import app.repository.coroutines.FollowerRepository
import app.followers.retrieveFollowersJob

class FollowersViewModel(
    val followerRepository: FollowerRepository,
) : BaseViewModel() {
    /**
     * Starts empty so observers get a list before the first load ends.
     */
    val followers = MutableLiveData<List<Follower>>(emptyList())
    val followersLiveData = followers
    var pagination: Pagination? = null

    /** The list is being (re)loaded */
    val refreshing = isLoading

    init {
        viewModelScope.launch {
            retrieveFollowersJob()
        }
    }

    /** Loads the followers again from the first page */
    fun refreshData() {
        // Each call launches a new coroutine and does not cancel an earlier one, so two quick
        // calls run two loads at once.
        viewModelScope.launch { retrieveFollowersJob() }
    }
}
