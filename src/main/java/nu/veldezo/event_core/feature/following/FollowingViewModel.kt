package nu.veldezo.event_core.feature.following

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.ext.debounce
import app.following.ui.SenderHolder
import app.repository.coroutines.ParticipantsRepository
import nu.veldezo.event_core.data.model.Participant

class FollowingViewModel(
    val participantsRepository: ParticipantsRepository,
    val analytics: SenderHolder
) : BaseViewModel() {

    val participants: LiveData<List<Participant>> = participantsRepository.participantDao.observeAll()

    /** The followed participants are being loaded */
    val refreshing = isLoading

    /** The loader shows while the followed participants are requested */
    fun prepareFollowing() = startLoading()

    fun updateFollowing() = stopLoading()

    val showEmptyState = debounce(
        MediatorLiveData<Boolean>().apply {
            // Emits whether no participants are followed
            addSource(participants) { value = it.isEmpty() }
        },
        scope = viewModelScope,
        debounceMillis = 300L
    )
}
