/*
 * Derives the share screen's state from one participant id. Through switchMap, the id selects the
 * participant to observe. Each non-null participant starts an ownership check in a coroutine while
 * its race is fetched. Loading and ownership flags are private MutableLiveData exposed as
 * mediators, and a Mutex makes image saves run one at a time between awaitReady and finishSaving.
 */
package nu.veldezo.event_core.feature.share_result

import kotlinx.coroutines.sync.Mutex
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.ext.asMediatorLiveData as asMediator
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.ProfileRepository
import app.repository.coroutines.RaceRepository
import base.BaseViewModel

@HiltViewModel
class ShareResultViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val participantsRepository: ParticipantsRepository,
    private val raceRepository: RaceRepository
) : BaseViewModel() {

    /**
     * The selected participant ID. Set by the fragment
     */
    val selectedParticipantId = MutableLiveData<Long>()

    /**
     * Switching ids drops the previous repository source, so only the latest id's participant is
     * emitted.
     */
    val participantUiState =
        selectedParticipantId.switchMap { participantId ->
            participantsRepository.observeParticipant(participantId)
        }

    /** A message the screen shows as a toast */
    val errorMessage = MutableLiveData<String>()

    private val _shareMapVisible = MutableLiveData<Boolean>()
    val shareMapVisible: LiveData<Boolean> = _shareMapVisible

    private val _isOwnResult = MutableLiveData<Boolean>()
    val isOwnResult = _isOwnResult.asMediator()

    private val _isLoading = MutableLiveData<Boolean>()
    override val isLoading = _isLoading.asMediator()

    /**
     * For a participant with id 7 and raceId 3, loading is set true, isOwnResult gets
     * isOwnParticipant(7), loading goes false, and getRace(3) becomes the source.
     */
    val raceUiState =
        participantUiState.switchMap { participant ->
            if (participant != null) {
                val participantId = participant.id
                viewModelScope.launch {
                    _isLoading.value = true
                    _isOwnResult.value = profileRepository.isOwnParticipant(participantId)
                    _isLoading.value = false
                }
            }
            // Without a participant the race is requested for id -1
            raceRepository.getRace(participant?.raceId ?: -1L)
        }

    // pdetail: one share image is saved at a time, with the loading overlay shown meanwhile
    private val saving = Mutex()

    /**
     * The Mutex is not reentrant, so calling this again before finishSaving suspends until that
     * call runs.
     */
    suspend fun awaitReady() {
        saving.lock()
        _isLoading.value = true
    }

    /**
     * unlock throws if the Mutex is not locked, so each call must follow a matching awaitReady.
     */
    fun finishSaving() {
        _isLoading.value = false
        saving.unlock()
    }
}
