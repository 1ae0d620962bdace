/*
 * Turns a participant id into a live participant. Each new value in finishTimeData switches to the
 * repository's stream for that id. distinctUntilChanged then drops values equal to the previous
 * one, so observers only see changes.
 */
package nu.veldezo.event_core.feature.race_finish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Participant
import ixlavia.IxlaViaSenderHolder
import app.repository.coroutines.ParticipantsRepository

@HiltViewModel
class IxlaViaViewModel @Inject constructor(
    private val participantsRepository: ParticipantsRepository,
    val finishRepository: IxlaViaSenderHolder,
) : BaseViewModel() {
    /**
     * Holds the participant id, which the dialog sets from its arguments.
     */
    val finishTimeData = MutableLiveData<Long>()
    val finishTime: LiveData<Participant?> =
        finishTimeData
            .switchMap { participantId ->
                participantsRepository.observeParticipant(participantId)
            }
            .distinctUntilChanged()
}
