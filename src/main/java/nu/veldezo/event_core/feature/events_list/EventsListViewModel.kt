/*
 * Holds the event list screen's state: the filter presets, the chosen preset, the filter stored in
 * eventFilterDao and the loaded events. Choosing a preset records it and passes its filter to
 * setFilter. Each value the stored filter emits makes events retrieve again with that filter.
 * uiState joins the preset list, the chosen preset and the stored filter into the chips the
 * fragment shows.
 */
package nu.veldezo.event_core.feature.events_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.event.cache.EventFilter
import app.livedata.combine as combineLatest
import app.repository.coroutines.EventFilterRepository
import app.repository.coroutines.EventRepository
import events.EventSenderHolder
import events.retrieveEvents
import events.retrieveWithFilter
import events.setFilter
import zallevik.ui.SelectableFilterPreset
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.shared.data.model.Pagination

class EventsListViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    private val eventFilterRepository: EventFilterRepository,
    val analytics: EventSenderHolder,
) : BaseViewModel() {

    /**
     * Links of the last retrieved page; the fragment reads its next link to decide on and fetch
     * more pages.
     */
    var pagination: Pagination? = null

    private val selectedPreset = MutableLiveData<EventFilterPreset>()
    private val presets = MutableLiveData(EventFilterPreset.defaults())
    internal val filter = eventFilterRepository.eventFilterDao.observeCountryCounts()

    val uiState = combineLatest(selectedPreset, presets, filter).map { (selected, presetList, currentFilter) ->
        presetList?.map {
            // A chip is selected only if it is the chosen preset and its filter still matches the
            // stored one (null counts as EventFilter()); if the stored filter changes by other
            // means, no chip is selected.
            SelectableFilterPreset(it, it == selected && it.filter == (currentFilter ?: EventFilter()))
        }.orEmpty()
    }

    internal val events = MediatorLiveData<List<Event>>()
    /**
     * The same object as events, not a copy.
     */
    val eventList = events

    init {
        // A MediatorLiveData observes its sources only while it has an active observer, so filter
        // changes trigger retrieval only while eventList is observed.
        events.addSource(filter) {
            viewModelScope.launch {
                retrieveWithFilter(it)
            }
        }

        // Runs after the properties declared above, so selectedPreset and events already exist;
        // UpcomingPreset is the starting selection.
        selectPreset(EventFilterPreset.UpcomingPreset)
    }

    /** The event repository, under the name the retrieve steps use */
    internal val repository: EventRepository get() = eventRepository

    /** The stored filter, which the filter steps save */
    internal val filterPersistence get() = eventFilterRepository.eventFilterDao

    /** A full retrieve shows the loader until its answer is applied */
    internal fun beforeRetrieve() = startLoading()

    /**
     * Pairs with beforeRetrieve to end the loading state.
     */
    internal fun afterRetrieve() = stopLoading()

    /** Whether the list is being retrieved; the pull-to-refresh shows it */
    val refreshing: LiveData<Boolean> get() = isLoading

    /** Retrieves the list again with the stored filter */
    suspend fun refresh() = retrieveEvents()

    /**
     * Records the selection at once, then saves the preset's filter in a coroutine.
     */
    fun selectPreset(preset: EventFilterPreset) {
        selectedPreset.value = preset
        val presetFilter = preset.filter
        viewModelScope.launch {
            setFilter(presetFilter)
        }
    }
}
