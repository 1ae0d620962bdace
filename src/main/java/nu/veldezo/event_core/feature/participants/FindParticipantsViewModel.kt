package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.event.cache.SelectableRace
import app.livedata.combine as combineLiveData
import app.participants.ParticipantSenderHolder
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.ProfileRepository
import app.repository.coroutines.RaceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination

@HiltViewModel
class FindParticipantsViewModel @Inject constructor(
    val raceRepository: RaceRepository,
    val participantsRepository: ParticipantsRepository,
    profileRepository: ProfileRepository,
    val paginator: ParticipantSenderHolder,
) : BaseViewModel() {
    var pagination: Pagination? = null

    // Selected race
    val selectedRaceId = MutableStateFlow(-1L)

    // Available races
    val items = combineLiveData(
        raceRepository.raceDao.observeRaces(),
        selectedRaceId.asLiveData(),
    ).map { (races, selectedRaceId) ->
        val currentSelectedRaceId = selectedRaceId ?: races?.firstOrNull()?.raceId ?: -1L

        (races ?: emptyList()).map { race ->
            SelectableRace(race, race.raceId == currentSelectedRaceId)
        }
    }

    // Visible participants
    private val participants = MediatorLiveData<List<Participant>>()
    val visibleParticipants: LiveData<List<Participant>> = participants

    init {
        profileRepository.observeProfile().distinctUntilChanged()
        participants.addSource(selectedRaceId.asLiveData()) { selectedRaceId ->
            selectedRaceId?.let {
                viewModelScope.launch {
                    participantsRepository.getParticipants(this@FindParticipantsViewModel, selectedRaceId)
                }
            }
        }
    }

    fun addPage(collection: PagedCollection<Participant>, reset: Boolean) {
        pagination = collection.pagination
        if (reset) participants.value = emptyList()
        participants.value = (participants.value?.toMutableList() ?: mutableListOf()).apply {
            addAll(collection.items)
        }
    }

    fun refresh() {
        viewModelScope.launch { raceRepository.getRaces(this@FindParticipantsViewModel) }
        viewModelScope.launch {
            participantsRepository.getParticipants(
                this@FindParticipantsViewModel,
                selectedRaceId.value
            )
        }
    }
}
