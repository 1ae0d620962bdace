/*
 * Keeps a searchable, paged list of participants for one ranking. Text posted to queryLiveData
 * feeds a mediator that starts a delayed search. The search replaces the list with the first page
 * and stores the next and previous page links. nextPage and previousPage fetch those links and add
 * their items below or above the list. Each search reads rankingId and raceIdLiveData when it
 * runs, after its delay.
 */
package nu.veldezo.event_core.feature.ranking

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.ui.clearItems
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RankingPagedCollection
import app.repository.coroutines.RaceRepository
import app.repository.coroutines.RankingRepository
import app.repository.coroutines.retrieveResultsForQuery
import app.ext.dataOrNull
import app.ext.apiCall

class SearchRankingViewModel(
    val rankingRepository: RankingRepository,
    private val raceRepository: RaceRepository
) : BaseViewModel() {

    var searchQuery: String? = null
    var nextPageUrl: String? = null
    var previousPageUrl: String? = null

    val queryLiveData = MutableLiveData<String>()

    private var searchJob: Job? = null

    val raceIdLiveData = MutableLiveData<Long>()
    /**
     * Each new race id switches to a fresh getRace source, and the previous source is dropped.
     */
    val raceFilterLiveData = raceIdLiveData.switchMap { raceId -> raceRepository.getRace(raceId) }

    // Active rankingId value
    var rankingId = -1L

    private val resultsSource = MediatorLiveData<List<Participant>>().apply {
        addSource(queryLiveData) {
            // Null or empty text searches with no query. One or two characters are ignored, so
            // "ab" keeps the old list while "abc" starts a search.
            if (it.isNullOrEmpty()) {
                getResultsForQuery(null)
            } else if (it.length >= 3) {
                getResultsForQuery(it)
            }
        }
    }
    val participants get() = resultsSource

    fun getResultsForQuery(query: String?, immediate: Boolean = false) {
        searchQuery = query
        // Cancelling the earlier job while it waits means only the last query typed within 500 ms
        // reaches the API.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            if (!immediate) {
                // Debounce values to prevent unnecessary api calls
                delay(500)
            }

            startLoading()
            val filter = rankingRepository.getFilters(rankingId)
            // With no stored filter for the ranking, an empty parameter map is sent.
            apiCall { rankingRepository.retrieveResultsForQuery(
                rankingId = rankingId,
                eventId = raceIdLiveData.value ?: -1,
                query = query,
                params = filter?.parameters ?: emptyMap()
            ) }.dataOrNull()?.let { result ->
                nextPageUrl = result.pagination?.links?.next
                previousPageUrl = result.pagination?.links?.previous

                with(resultsSource) {
                    // Clearing first makes a new search replace the list rather than extend it.
                    clearItems()
                    mergeResults(result, false)
                }
            }

            // This also runs when the call returns no data, so loading ends either way.
            finishLoading()
        }
    }

    /** Searches again for the query shown */
    fun refresh() = getResultsForQuery(searchQuery, true)

    fun previousPage() {
        val url = previousPageUrl ?: return
        // Clearing the link before the fetch makes repeated calls return early while a page loads.
        // The link is set again only from a returned page.
        previousPageUrl = null
        viewModelScope.launch {
            rankingRepository.retrieveResultsWithUrl(url).dataOrNull()?.let {
                previousPageUrl = it.pagination?.links?.previous
                mergeResults(it, true)
            }
        }
    }

    fun nextPage() {
        val url = nextPageUrl ?: return
        // Works the same way as in previousPage, but for the next link.
        nextPageUrl = null
        viewModelScope.launch {
            rankingRepository.retrieveResultsWithUrl(url).dataOrNull()?.let {
                nextPageUrl = it.pagination?.links?.next
                mergeResults(it, false)
            }
        }
    }

    /** Adds a page of results before or after the ones shown */
    fun mergeResults(result: RankingPagedCollection, addToTop: Boolean) = resultsSource.mergeResults(result, addToTop)

    /**
     * Builds a new list and assigns it, so observers receive a fresh value. For example, current
     * [A,B] with page [C] gives [C,A,B] when addToTop, otherwise [A,B,C].
     */
    private fun MutableLiveData<List<Participant>>.mergeResults(
        result: RankingPagedCollection,
        addToTop: Boolean
    ) {
        val currentResults = value.orEmpty().toMutableList()
        val mergedResults = mutableListOf<Participant>()

        if (addToTop) {
            mergedResults.addAll(result.items)
            mergedResults.addAll(currentResults)
        } else {
            mergedResults.addAll(currentResults)
            mergedResults.addAll(result.items)
        }
        value = mergedResults
    }
}
