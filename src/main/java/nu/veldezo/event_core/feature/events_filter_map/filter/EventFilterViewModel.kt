package nu.veldezo.event_core.feature.events_filter_map.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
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
}
