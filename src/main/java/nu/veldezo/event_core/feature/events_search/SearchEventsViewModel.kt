/*
 * Holds the event list for the search screen, filled either by a full reload or by a query search
 * from the repository. Both paths cancel the job in searchJob and launch a new one that waits on
 * awaitDebounce. On success the list is replaced with the fetched page, and finishLoading is
 * called in either case. Query handling is attached to the events mediator, so it runs only while
 * that mediator is observed.
 */
package nu.veldezo.event_core.feature.events_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.EventRepository
import app.repository.coroutines.retrieveAll
import app.repository.coroutines.retrieveEventsForQuery
import app.ui.clearItems
import base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination

class SearchEventsViewModel(private val eventRepository: EventRepository) : BaseViewModel() {
    /**
     * Set from every page that is passed to appendPage.
     */
    var pagination: Pagination? = null
    val searchQuery = MutableLiveData<String>()
    val events = MediatorLiveData<List<Event>>()
    val exposedEvents: LiveData<List<Event>> = events
    private var searchJob: Job? = null

    init {
        // An empty query reloads all events; queries shorter than three characters only stop a running search
        events.addSource(searchQuery) {
            if (it.isNullOrEmpty()) loadEvents()
            else if (it.length >= 3) {
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                    awaitDebounce()
                    // A null result leaves the list unchanged, while a success clears it and then
                    // appends this first page of results.
                    apiCall { eventRepository.retrieveEventsForQuery(it) }.dataOrNull()?.also { page ->
                        events.clearItems()
                        appendPage(page)
                    }
                    finishLoading()
                }
            }
            else searchJob?.cancel()
        }
        loadEvents()
    }

    fun loadEvents() {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            awaitDebounce()
            apiCall { eventRepository.retrieveAll() }.dataOrNull()?.also {
                events.clearItems()
                appendPage(it)
            }
            finishLoading()
        }
    }

    private fun appendPage(collection: PagedCollection<Event>) {
        pagination = collection.pagination
        // A null value starts from an empty list, and the items are copied into a new list; for
        // example, 2 held items and 3 fetched items give a new list of 5.
        val items = events.value?.toMutableList() ?: ArrayList()
        items.addAll(collection.items)
        events.value = items
    }
}
