package nu.veldezo.event_core.feature.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.event.cache.ParticipantStats
import app.ext.apiCall
import app.event.cache.SelectableRanking
import app.repository.coroutines.RaceRepository
import app.repository.coroutines.RankingRepository
import app.repository.coroutines.retrieveRaces
import base.BaseViewModel
import eventapp.ActiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.event_core.data.model.ZalveZo
import app.livedata.EventLiveData
import ranking.AnalyticsTracker
import ranking.LinkedPageLoader
import ranking.NextPageLoader
import ranking.PreviousPageLoader
import ranking.RacesLoader
import ranking.getRankingsCoroutine
import ranking.getResultsForRankingCoroutine
import ranking.sendClickRaceCoroutine

/**
 * The rankings of the selected race and the results of the selected ranking, page by page (previous and next pages
 * by the links the server hands out), with the linked participant (the user's own) above the list.
 */
class RankingViewModel(
    val raceRepository: RaceRepository,
    val rankingRepository: RankingRepository,
    val analyticsTracker: AnalyticsTracker,
) : BaseViewModel() {

    /** The selected race */
    val raceId = MutableLiveData<Long?>()
    /**
     * A null race id is passed as -1 because getRace takes a Long.
     */
    val race: LiveData<Race> = raceId.switchMap { raceRepository.getRace(it ?: -1L) }

    /** The race's rankings and the selected one */
    val rankings = MutableLiveData<List<Ranking>>(emptyList())
    val selectedRankingId = MutableLiveData<Long?>()
    /**
     * Recomputed when either the list or the selection changes. A null selection, or an id not in
     * the list, gives null.
     */
    val ranking: LiveData<Ranking?> = MediatorLiveData<Ranking?>().apply {
        val update = { value = rankings.value.orEmpty().firstOrNull { it.id == selectedRankingId.value } }
        addSource(rankings) { update() }
        addSource(selectedRankingId) { update() }
    }
    /**
     * Rebuilt whenever ranking emits. It marks only the entry whose id matches; with no selection
     * nothing is marked.
     */
    val rankingItems: LiveData<List<SelectableRanking>> = ranking.map { selected ->
        rankings.value.orEmpty().map { SelectableRanking(it, it.id == selected?.id) }
    }

    /** The filter kept for the selected ranking (ZalveZoFragment stores it): its results are loaded again when it changes */
    val storedFilter: LiveData<ZalveZo?> = selectedRankingId.switchMap { rankingRepository.zalveZoDao.observeZalveZo(it ?: -1L) }

    /** The selected ranking's results; links to the pages before and after them */
    val participantsData = MutableLiveData<List<Participant>>(emptyList())
    /**
     * The sources run only while participants has an active observer. Each value that storedFilter
     * emits reloads the selected ranking's results.
     */
    val participants: LiveData<List<Participant>> = MediatorLiveData<List<Participant>>().apply {
        addSource(participantsData) { value = it }
        addSource(storedFilter) { selectedRankingId.value?.let { loadResults(it) } }
    }
    var sortKey: String? = null
    var searchQuery: String? = null
    val previousUrl get() = sortKey
    val nextUrl get() = searchQuery
    val isEmpty: LiveData<Boolean> = participantsData.map { it.isEmpty() }

    /** The linked participant and its progress in the race */
    val selectedParticipantData = MutableLiveData<Participant?>()
    var title: String? = null
    val canShowProfile: LiveData<Boolean> = selectedParticipantData.map { it != null }
    val participantRaceData = MutableLiveData<Pair<ParticipantStats, RaceState>>()
    val participantRaceState: LiveData<Pair<ParticipantStats, RaceState>> = participantRaceData

    /** Filters stored for the selected ranking */
    val hasFilters: LiveData<Boolean> = storedFilter.map { !it?.parameters.isNullOrEmpty() }

    /**
     * Starts false. ensureReady sets it to true and refreshParticipants sets it back to false.
     */
    val isLoadingData = MutableLiveData(false)
    override val isLoading: LiveData<Boolean> = isLoadingData

    /** The linked participant's id, when the list is to scroll to its row */
    val uiEvents = EventLiveData<Long>()

    private var resultsJob: Job? = null

    init {
        viewModelScope.launch { RacesLoader(this@RankingViewModel).load() }
    }

    fun ensureReady() {
        isLoadingData.value = true
    }

    fun refreshParticipants() {
        isLoadingData.value = false
    }

    suspend fun ensureRacesLoaded() {
        apiCall { raceRepository.retrieveRaces(ActiveEvent.raceId) }
    }

    fun selectRace(raceId: Long?) {
        // Reselecting the current race, or passing null, does not reload the rankings.
        if (raceId == null || raceId == this.raceId.value) return
        this.raceId.value = raceId
        refreshRankings()
    }

    fun loadRace(raceId: Long) {
        viewModelScope.launch { sendClickRaceCoroutine(this@RankingViewModel, raceId) }
    }

    fun refreshRankings() {
        val raceId = raceId.value ?: return
        viewModelScope.launch { getRankingsCoroutine(this@RankingViewModel, raceId) }
    }

    fun refresh() {
        refreshRankings()
        selectedRankingId.value?.let { loadResults(it) }
    }

    private fun loadResults(rankingId: Long) {
        val raceId = raceId.value ?: return
        // storedFilter and refresh can both start a load, so only the latest one runs. An older
        // one cannot overwrite newer results.
        resultsJob?.cancel()
        resultsJob = viewModelScope.launch {
            // Filters are read when the load starts; if none are stored, the load uses an empty
            // map.
            val filters = rankingRepository.getFilters(rankingId)?.parameters ?: emptyMap()
            getResultsForRankingCoroutine(this@RankingViewModel, raceId, rankingId, filters)
        }
    }

    fun loadPrevious(url: String) {
        viewModelScope.launch { PreviousPageLoader(this@RankingViewModel, url).load() }
    }

    fun loadNext(url: String) {
        viewModelScope.launch { NextPageLoader(this@RankingViewModel, url).load() }
    }

    /** Scrolls to the linked participant's row, or loads the page that holds it. */
    fun showLinkedParticipant() {
        val linked = selectedParticipantData.value ?: return
        // Only a row already loaded can be scrolled to. Otherwise the page holding it is fetched
        // by title, and without a title nothing happens.
        if (participantsData.value.orEmpty().any { it.id == linked.id }) {
            uiEvents.value = linked.id
        } else {
            title?.let { viewModelScope.launch { LinkedPageLoader(this@RankingViewModel, it).load() } }
        }
    }

    /** Puts a page of results before or after the ones shown, or in their place when [reset]. */
    fun mergePage(page: RankingPagedCollection?, prepend: Boolean, reset: Boolean) {
        // A null page or null items leaves the list unchanged, even with reset. Example: with
        // current [a, b] and items [c], prepend gives [c, a, b], append gives [a, b, c], and reset
        // gives [c].
        val items = page?.items ?: return
        val current = if (reset) emptyList() else participantsData.value.orEmpty()
        participantsData.value = if (prepend) items + current else current + items
    }
}
