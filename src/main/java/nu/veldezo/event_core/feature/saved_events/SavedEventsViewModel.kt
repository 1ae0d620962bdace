package nu.veldezo.event_core.feature.saved_events

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.Pagination

import app.repository.coroutines.EventRepository
import app.repository.coroutines.RetrieveFavoritesCoroutine

@HiltViewModel
class SavedEventsViewModel @Inject constructor(
    private val eventRepository: EventRepository
) : BaseViewModel() {

    /**
     * List of events, empty when nothing is cached
     */
    val events = eventRepository.favouriteEventsCacheDao.observeEventCategories().let {
        val data = MediatorLiveData<List<Event>>()
        data.addSource(it) { cache ->
            data.value = cache?.events ?: emptyList()
        }
        data
    }

    private val currentPage = MutableLiveData<Int>()

    /**
     * Current page number
     */
    val pageNumber = currentPage
    private var pagination: Pagination? = null

    /**
     * Tells when a retrieval of the saved events has finished
     */
    val eventsRefreshed = MutableLiveData<Unit>()

    /**
     * Loads the saved events into the favourite events cache
     */
    fun retrieveFavorites() {
        viewModelScope.launch {
            eventRepository.RetrieveFavoritesCoroutine()
            eventsRefreshed.value = Unit
        }
    }
}
