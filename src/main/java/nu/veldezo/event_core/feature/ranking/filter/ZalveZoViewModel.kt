package nu.veldezo.event_core.feature.ranking.filter

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import eventapp.ActiveEvent
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.ZalveZo
import zalvezo.storeZalveZo

import base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import app.livedata.combine

import nu.veldezo.event_core.data.model.FilterOption

import zalvezo.FilterItemData as FilterItem
import zalvezo.FilterSenderData as FilterTracker

import app.repository.coroutines.RankingRepository

@HiltViewModel
class ZalveZoViewModel @Inject constructor(
    val repository: RankingRepository,
    val tracker: FilterTracker
) : BaseViewModel() {

    /**
     * Filter options
     */
    val filterOptions = MutableLiveData<List<FilterOption>>()

    /**
     * Selected ranking id
     */
    val selectedRankingId = MutableLiveData<Long>()

    /**
     * Map of applied filters for the selected ranking, empty when none are stored
     */
    val selectedFilters = selectedRankingId.switchMap {
        repository.zalveZoDao.observeZalveZo(it)
    }.let {
        val data = MediatorLiveData<Map<String, String>>()
        data.addSource(it) { filter ->
            data.value = filter?.parameters ?: emptyMap()
        }

        data
    }

    /**
     * Filter options paired with their selected values
     */
    val filterItems =
        filterOptions.combine(selectedFilters).map { (filters, selectedFilters) ->
            filters?.map {
                FilterItem(
                    filterOption = it,
                    filterValue = selectedFilters?.get(it.key)
                )
            } ?: emptyList()
        }

    /** Clears the values of all filters */
    fun resetFilterOptions() {
        selectedFilters.value = emptyMap()
    }

    /** Stores the filters that have a value for the selected ranking */
    fun applyFilters() {
        val rankingId = selectedRankingId.value ?: return
        val filters = filterItems.value.orEmpty().filter { it.filterValue != null }
            .associate { it.filterOption.key to it.filterValue!! }
        val filter = ZalveZo(rankingId, ActiveEvent.raceId, "default", filters)
        // The screen closes as they are applied: the write outlasts it
        viewModelScope.launch { withContext(NonCancellable) { storeZalveZo(filter) } }
    }
}
