/*
 * Backs a participant detail screen by turning the repositories' observable participant, splits,
 * sport-count stats and profile into LiveData for the screen. The participant id comes from
 * saved-state arguments and is the key for every stream. Each participant emission goes through
 * several switchMaps, and each one decides which load task to start. Splits load once the race has
 * left BEFORE, extra stats load when the sport is flagged isMellaRel, and single or repeating
 * stats refreshes follow the race state. The task functions receive this view model. User actions
 * arrive through refresh, toggleOwnParticipant and shareStartNumber.
 */
package nu.veldezo.event_core.feature.participant_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.livedata.MutableEventLiveData
import app.event.cache.ParticipantStats
import app.livedata.combine
import app.participant_detail.tasks.autoRefreshStats
import app.participant_detail.tasks.loadMellaRelStats
import app.participant_detail.tasks.ParticipantDetailArgs
import app.participantdetail.SenderWrapper
import app.participant_detail.tasks.refreshSingleStats
import app.participant_detail.tasks.loadSplits
import app.participant_detail.tasks.loadParticipant
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.ProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.RaceState

class ParticipantDetailViewModel(
    savedStateHandle: SavedStateHandle,
    val profileRepository: ProfileRepository,
    val participantsRepository: ParticipantsRepository,
    val analytics: SenderWrapper,
) : BaseViewModel() {

    /**
     * The id is read once, so one instance of this view model shows one participant for its whole
     * life.
     */
    private val participantArgs = ParticipantDetailArgs.fromSavedStateHandle(savedStateHandle)
    val participantId = participantArgs.participantId

    val profile = profileRepository.observeProfile()

    /**
     * distinctUntilChanged stops equal re-emissions from re-running the switchMaps below, which
     * would cancel and relaunch their load jobs.
     */
    val participant = participantsRepository.observeParticipant(participantId).distinctUntilChanged()

    val participantState = participant.switchMap {
        val raceState = it?.state?.raceState
        // A null participant or one still in BEFORE starts no load. A DURING or later state first
        // cancels the previous splits job, so at most one of these jobs runs at a time.
        if (raceState != null && raceState != RaceState.BEFORE) {
            stateJob?.cancel()
            stateJob = viewModelScope.launch { loadSplits(this@ParticipantDetailViewModel, participantArgs.participantId) }
        }
        // A fresh splits stream is built on each participant change, and it yields an empty list
        // when the store has no row.
        participantsRepository.participantSplitsDao.observeByParticipant(participantArgs.participantId).map {
            it?.splits ?: emptyList()
        }
    }.distinctUntilChanged()

    val isMellaRel = participant.switchMap {
        if (it?.race?.sport?.isMellaRel == true) {
            mellaRelJob?.cancel()
            mellaRelJob = viewModelScope.launch { loadMellaRelStats(this@ParticipantDetailViewModel, participantArgs.participantId) }
        }

        // Each emitted pair carries the stats list together with the race state, which falls back
        // to BEFORE when the participant or its state is null, so observers always get both
        // values.
        participantsRepository.participantMellaRelStatsDao.observeSportCount(participantArgs.participantId).map { stats ->
            Pair(stats?.stats ?: emptyList(), it?.state?.raceState ?: RaceState.BEFORE)
        }
    }

    val refreshTrigger = MutableLiveData<Boolean>()

    private var stateJob: Job? = null

    val refreshInput = refreshTrigger

    private var mellaRelJob: Job? = null

    // Keeps refreshing while the race is running, loads once otherwise
    val raceUpdates = participant.switchMap {
        when (it?.state?.raceState) {
            // Without a race state there is nothing to refresh, so a fixed null is emitted.
            null -> MutableLiveData<ParticipantStats?>(null)

            // switchMap drops the previous source on every state change, so the repeating refresh
            // stops being observed once the race leaves DURING.
            RaceState.DURING -> liveData { autoRefreshStats(this@ParticipantDetailViewModel) }
            else -> liveData { refreshSingleStats(this@ParticipantDetailViewModel) }
        }
    }

    val splitsWithRaceState = participant.combine(raceUpdates)

    val isNotOwnParticipant = profile.map { profile ->
        val participantId = profile?.participant?.id
        // The participant counts as own only when a profile exists and its linked participant id
        // matches. A missing profile or link makes isNotOwnParticipant true.
        val itsMe = profile != null && participantId != null && this@ParticipantDetailViewModel.participantId == participantId

        !itsMe
    }

    private val _openRankingEvent = MutableEventLiveData<Boolean>()
    val openRankingEvent = _openRankingEvent

    private val _shareResultEvent = MutableEventLiveData<Boolean>()
    val shareResultEvent = _shareResultEvent

    /** Loads the participant from the server; the screen shows it from the local store */
    fun observeParticipant() = refresh()

    fun refresh() {
        // Each call launches a new load without cancelling earlier ones.
        viewModelScope.launch { loadParticipant(this@ParticipantDetailViewModel, participantId) }
    }

    /** The participant's progress in percent, updated while the race runs */
    val raceStateSplits = raceUpdates.map { ((it?.currentProgress() ?: 0f) * 100).toInt() }

    /** A message the screen shows when an action failed */
    val error = MutableLiveData<String?>()

    /** A follow request is running */
    val followLoading = MutableLiveData(false)

    /** "This is me": links the participant's start number to the profile, or unlinks it when it is the linked one */
    fun toggleOwnParticipant() {
        viewModelScope.launch {
            startLoading()
            if (profileRepository.isOwnParticipant(participantId)) {
                profileRepository.unlinkStartNumber()
            } else {
                // If the participant is not loaded yet or has no start number, no update is sent
                // and only the loading state changes.
                participant.value?.startNumber?.let { startNumber ->
                    error.value = profileRepository.updateProfile(
                        mapOf("event_settings" to mapOf("start_number" to startNumber))
                    ).message
                }
            }
            stopLoading()
        }
    }

    /** Opens the start number sheet with the participant's start number */
    fun shareStartNumber() {
        _shareResultEvent.value = true
    }
}
