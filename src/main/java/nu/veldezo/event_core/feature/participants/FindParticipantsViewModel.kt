/*
 * Holds the participants screen's state: the selected race id, the race list with a selection
 * flag, and the participants collected across pages. A change of selection launches
 * findParticipantsByRace. refresh() starts that call and findParticipantsRaces in two separate
 * coroutines, with no ordering between them. Loaded pages come back through addPage, which resets
 * or appends. updateSelection then drops a selection that is no longer valid and ends loading. A
 * selectedRaceId of -1 stands for no particular race.
 */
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
import app.participants.findParticipantsByRace
import app.participants.findParticipantsRaces
import androidx.lifecycle.asFlow
import eventapp.ActiveEvent
import kotlinx.coroutines.flow.first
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
    /**
     * Replaced by each addPage, so it always describes the most recent page.
     */
    var pagination: Pagination? = null

    // Selected race
    val selectedRaceId = MutableStateFlow(-1L)

    // Available races
    val items = combineLiveData(
        raceRepository.raceDao.observeRaces(),
        selectedRaceId.asLiveData(),
    ).map { (races, selectedRaceId) ->
        val currentSelectedRaceId = selectedRaceId ?: races?.firstOrNull()?.id ?: -1L

        (races ?: emptyList()).map { race ->
            SelectableRace(race, race.id == currentSelectedRaceId)
        }
    }

    // Visible participants
    private val participants = MediatorLiveData<List<Participant>>()
    /**
     * The list is exposed read-only, so only addPage changes it.
     */
    val visibleParticipants: LiveData<List<Participant>> = participants

    /** The lists are being (re)loaded */
    val refreshing = isLoading

    init {
        profileRepository.observeProfile().distinctUntilChanged()
        // The source is active only while visibleParticipants has an active observer. Each id it
        // emits, including the initial -1, launches a load.
        participants.addSource(selectedRaceId.asLiveData()) { selectedRaceId ->
            selectedRaceId?.let {
                viewModelScope.launch {
                    findParticipantsByRace(selectedRaceId)
                }
            }
        }
    }

    /**
     * This must run on the main thread because it uses the LiveData value setter.
     */
    fun addPage(collection: PagedCollection<Participant>, reset: Boolean) {
        pagination = collection.pagination
        // With reset, observers first receive an empty list, and then a list holding only the new
        // page.
        if (reset) participants.value = emptyList()
        // Pages are appended. For example, 20 items already shown plus a page of 20 gives 40.
        participants.value = (participants.value?.toMutableList() ?: mutableListOf()).apply {
            addAll(collection.items)
        }
    }

    /** The lists are requested for the active event: waits until it is known */
    suspend fun ensureEventLoaded() {
        // This suspends until currentEventLiveData emits while ActiveEvent.isActive is true.
        ActiveEvent.currentEventLiveData.asFlow().first { ActiveEvent.isActive }
    }

    /** The selected race's participants are in: a race that is no longer among the event's races falls back to all races */
    fun updateSelection() {
        // This is null when items has not been computed yet, and in that case the selection is
        // kept.
        val raceIds = items.value?.map { it.race.id }
        // For example, a selection of 7 with races [3, 5] falls back to -1. A selection of -1 is
        // never changed.
        if (raceIds != null && selectedRaceId.value != -1L && selectedRaceId.value !in raceIds) {
            selectedRaceId.value = -1L
        }
        // Loading ends whether or not the selection changed.
        finishLoading()
    }

    fun refresh() {
        viewModelScope.launch { findParticipantsRaces() }
        viewModelScope.launch {
            // This uses the current selection, which may be -1.
            findParticipantsByRace(
                selectedRaceId.value
            )
        }
    }
}
