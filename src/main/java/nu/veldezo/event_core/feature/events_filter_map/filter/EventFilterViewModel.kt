package nu.veldezo.event_core.feature.events_filter_map.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.livedata.EventLiveData
import app.event.cache.EventFilter
import app.repository.coroutines.EventFilterRepository
import base.BaseViewModel

@HiltViewModel
class EventFilterViewModel @Inject constructor(
    internal val eventFilterRepository: EventFilterRepository
) : BaseViewModel() {
    val loading: EventLiveData<Boolean> = EventLiveData()
    val loadingState: LiveData<Boolean>

    init {
        loadingState = loading
    }

    val filterState = MediatorLiveData<EventFilter>().apply {
        addSource(eventFilterRepository.eventFilterDao.observeCountryCounts()) {
            value = it ?: EventFilter()
        }
    }

    val filterStateView: LiveData<EventFilter> = filterState

    /** The filter as edited in the sheet; the events list and map go on with the stored one until [applyFilter]. */
    fun updateFilter(filter: EventFilter) {
        filterState.value = filter
    }

    /** Stores the edited filter (the events list and map observe the stored one), then closes the sheet. */
    fun applyFilter() {
        viewModelScope.launch {
            startLoading()
            eventFilterRepository.eventFilterDao.saveCountryCounts(filterState.value ?: EventFilter())
            stopLoading()
            loading.value = true
        }
    }
}
