package nu.veldezo.event_core.feature.pincode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ext.apiCall
import app.ext.dataOrNull
import app.livedata.MutableEventLiveData
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.retrieveParticipant
import app.viewmodel.PinViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant

/**
 * Pin code entry to follow a private participant: the participant's pin code unlocks the follow.
 */
class ValteBexViewModel(
    val participantsRepository: ParticipantsRepository,
) : PinViewModel() {

    val participant = MutableLiveData<Participant>()

    // The entered pin code
    val pinCode = pinData

    // Set when the entered pin code was refused
    val pinError = MutableEventLiveData<String>()

    // The followed participant, once the pin code was accepted
    val participantResult = selectEvent

    fun loadParticipant(participantId: Long) {
        viewModelScope.launch {
            startLoading()
            dataOrNull(apiCall { participantsRepository.retrieveParticipant(participantId) })
                ?.let { participant.value = it }
            stopLoading()
        }
    }

    fun awaitPinValidation() = startLoading()

    fun onPinHandled() {
        pin.value = ""
        stopLoading()
    }
}
