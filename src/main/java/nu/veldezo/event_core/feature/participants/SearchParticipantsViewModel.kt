/*
 * Runs a debounced participant search: queryInput changes reach loadParticipants through the
 * mediator, and each fetched page replaces the participants list. Each call cancels the previous
 * job before starting another.
 */
package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.ext.dataOrNull
import app.ext.apiCall
import app.repository.coroutines.retrieveParticipants
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import app.repository.coroutines.ParticipantsRepository

class SearchParticipantsViewModel @Inject constructor(
    val participantsRepository: ParticipantsRepository
) : BaseViewModel() {

    /**
     * Stays null until the first page arrives.
     */
    var pagination: Pagination? = null
    /**
     * Holds the running search so the next call can cancel it.
     */
    private var searchJob: Job? = null
    val queryInput = MutableLiveData<String>()
    private val participantsLiveData = MediatorLiveData<List<Participant>>()
    val participants: LiveData<List<Participant>> = participantsLiveData

    init {
        // An empty query resets the search; shorter queries than three characters are ignored
        participantsLiveData.addSource(queryInput) { query ->
            when {
                query.isNullOrEmpty() -> loadParticipants(null, immediate = false)
                query.length >= 3 -> loadParticipants(query, immediate = false)
            }
        }
        // Skips the delay so the list fills on creation.
        loadParticipants("", immediate = true)
    }

    fun addPageInternal(page: PagedCollection<Participant>) {
        pagination = page.pagination

        // Appends to the current list: 20 existing items plus a page of 10 gives 30.
        val items = participantsLiveData.value?.toMutableList() ?: mutableListOf()
        items.addAll(page.items)

        participantsLiveData.value = items
    }

    fun loadParticipants(query: String?, immediate: Boolean) {
        // Cancelling here makes the delay a debounce: typing 'abc' then 'abcd' within 500 ms drops
        // the first request.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            prepareSearch()

            if (!immediate) {
                delay(500)
            }

            apiCall { participantsRepository.retrieveParticipants(query) }.dataOrNull()?.run {
                // Clearing first makes addPageInternal replace old results rather than append to
                // them.
                participantsLiveData.value = emptyList()
                addPageInternal(this)
            }
            finishSearch()
        }
    }
}
