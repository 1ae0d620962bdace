package nu.veldezo.event_core.feature.followers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.shared.data.model.Pagination
import app.repository.coroutines.FollowerRepository

class FollowersViewModel(
    val followerRepository: FollowerRepository,
) : BaseViewModel() {
    val followers = MutableLiveData<List<Follower>>(emptyList())
    val followersLiveData = followers
    var pagination: Pagination? = null

    init {
        viewModelScope.launch {
            followerRepository.retrieveFollowers()
        }
    }

}
