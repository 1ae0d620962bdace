/*
 * Holds the state of an event list screen: it reads optional arguments from the saved state
 * handle, loads events page by page from the repository, and keeps a search query and a filter
 * preset in step with them. Applying a preset records its filter as activeFilter, saves it through
 * the filter DAO and runs a query search; each emission of the observed filter loads events for
 * that filter. Typing at least three characters, or clearing the field, starts a new search
 * against the active filter. Every loaded page passes through loadEvents, where a first page
 * replaces the list and later pages append.
 */
package nu.veldezo.event_core.feature.events_filter_map

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import zallevik.ui.SelectableFilterPreset
import app.ui.appendItems
import app.event.cache.EventFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.livedata.combine
import java.io.Serializable
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import app.repository.coroutines.EventFilterRepository
import app.repository.coroutines.EventRepository

class ZalleVikViewModel(
    handle: SavedStateHandle,
    private val eventRepository: EventRepository,
    private val eventFilterRepository: EventFilterRepository,
) : BaseViewModel() {

    /**
     * Read only when the key exists; the type check runs before the read and rejects a preset type
     * that is neither Parcelable nor Serializable.
     */
    private val preset: EventFilterPreset? = if (handle.contains("filterPreset")) {
        if (!Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java) &&
            !Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)
        ) {
            throw UnsupportedOperationException(
                EventFilterPreset::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        handle.get<EventFilterPreset>("filterPreset")
    } else {
        null
    }
    /**
     * -1 stands for no event id; a key that is present but holds null throws instead.
     */
    private val eventId: Long = if (handle.contains("eventId")) {
        handle.get<Long>("eventId")
            ?: throw IllegalArgumentException("Argument \"eventId\" of type long does not support null values")
    } else {
        -1L
    }
    private val requestFocus: Boolean = if (handle.contains("requestFocus")) {
        handle.get<Boolean>("requestFocus")
            ?: throw IllegalArgumentException("Argument \"requestFocus\" of type boolean does not support null values")
    } else {
        false
    }

    /**
     * Starts from the requestFocus argument; focusState exposes the same flow as LiveData for the
     * view.
     */
    val focusRequest = MutableStateFlow(requestFocus)
    val focusState = focusRequest.asLiveData()

    /* The current preset option in the filter */
    val presetInput = MutableLiveData<EventFilterPreset>()

    /* All available presets */
    private val presets = MutableLiveData(EventFilterPreset.defaults())

    /* The active filter */
    val filterLiveData = eventFilterRepository.eventFilterDao.observeCountryCounts()

    /* The active preset combined with the preset options and active filter */
    val presetAndFilter = combine(
        presetInput,
        presets,
        filterLiveData,
    ).map(SelectedPresetMapper)

    /* The user's current search query input */
    val searchText = MutableLiveData<String>()

    /**
     * The event kept in view during searches; null when no eventId argument was given.
     */
    private var focusedEventId: Long? = eventId.takeIf { it != -1L }

    /**
     * Only the newest search keeps loading: each new query cancels this job before launching
     * another.
     */
    private var searchJob: Job? = null

    /* The filter that the last search or filter change applied; a search query narrows it */
    private var activeFilter: EventFilter? = null

    /* Loaded events */
    val events: MediatorLiveData<List<Event>> = MediatorLiveData()
    val visibleEvents: LiveData<List<Event>> = events

    /* Number of loaded events */
    private val eventCountInput = MutableLiveData<Int>()
    val eventCount: LiveData<Int> = eventCountInput
    /**
     * The last pagination received; loadEvents overwrites it on every page, with null when the
     * page has none.
     */
    var pagination: Pagination? = null

    /**
     * Resets the list on a first page, appends the page's items, and, when insertBackup is set and
     * no loaded item has the focused id, fetches that event from the DAO and adds it at the end.
     * Example: total 40 and the focused event found in the DAO gives a count of 41 with the event
     * last.
     */
    private suspend fun loadEvents(paged: PagedCollection<Event>, insertBackup: Boolean) {
        pagination = paged.pagination

        // The count comes from the server total, not from the list size; it is 0 when the page has
        // no pagination.
        var count = pagination?.total ?: 0

        // A first page answers a new search or filter: it replaces what was loaded
        if ((pagination?.currentPage ?: 1) == 1) events.value = emptyList()
        events.appendItems(paged.items)

        // Always make sure the focused event is in display if there is one
        if (insertBackup && events.value?.any { it.eventId == focusedEventId } == false) {
            focusedEventId?.let {
                val event = eventRepository.eventDao.getById(it)
                if (event != null) {
                    count += 1
                    val items = events.value ?: emptyList()
                    events.value = items.toMutableList().also { it += event }
                }
            }
        }

        // Set last so the count includes the focused event when it was added.
        eventCountInput.value = count
    }

    /** Loads the page of events at [url] (the pagination's next link) after the loaded ones */
    suspend fun loadNextPage(url: String) {
        // A response without data leaves the list and count unchanged; insertBackup is false, so
        // the focused event is not re-added for later pages.
        eventRepository.retrieveWithUrl(url).data?.let { loadEvents(it, false) }
    }

    init {
        // Queries of one or two characters only cancel a running search and keep the events
        // already loaded.
        events.addSource(searchText) { query ->
            fun startNew(searchQuery: String?) {
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                    getResultsForQuery(searchQuery)
                }
            }
            if (query.isNullOrEmpty()) {
                // The user has cleared the search field
                startNew(null)
                return@addSource
            }
            if (query.length >= 3) {
                // A search query with at least three characters filled in
                startNew(query)
                return@addSource
            }
            // Cancel the loading job if one was running
            searchJob?.cancel()
        }
        // MediatorLiveData observes its sources only while events has an active observer, so
        // filter emissions load events only then. These loads ignore the search query and the
        // focused event, and they are not cancelled by a new search.
        events.addSource(filterLiveData) { filter ->
            activeFilter = filter
            viewModelScope.launch { retrieveWithFilter(filter) }
        }
        // Runs at construction, so the screen starts with the preset argument, or AllPreset when
        // none was passed.
        applyPreset(preset ?: EventFilterPreset.AllPreset)
    }

    /**
     * Applies the query to the active filter, or to a default EventFilter when none is set,
     * collects every emitted result and skips failures. isNewSearch becomes insertBackup, so
     * searches keep the focused event in the list.
     */
    private suspend fun getResultsForQuery(query: String?, isNewSearch: Boolean = true) {
        eventRepository
            .getEvents((activeFilter ?: EventFilter()).copy(query = query))
            .collect {
                it
                    .onSuccess { collection ->
                        loadEvents(collection, isNewSearch)
                    }
            }
    }

    private suspend fun retrieveWithFilter(filter: EventFilter?) {
        eventRepository
            .getEvents(filter)
            .collect { result ->
                result
                    .onSuccess { collection ->
                        loadEvents(collection, false)
                    }
            }
    }

    /**
     * activeFilter is set first because getResultsForQuery builds its request from it.
     */
    private suspend fun setFilter(filter: EventFilter) {
        activeFilter = filter
        eventFilterRepository.eventFilterDao.saveCountryCounts(filter)
        getResultsForQuery(filter.query)
    }

    /**
     * Publishes the preset at once so the selection updates before the save and the search finish
     * in the coroutine.
     */
    fun applyPreset(preset: EventFilterPreset) {
        presetInput.value = preset

        // Keep the current query
        val newFilter = preset.filter.copy(query = searchText.value)

        viewModelScope.launch {
            setFilter(newFilter)
        }
    }

    /**
     * Marks a preset as selected only when it is the chosen one and its filter equals the active
     * filter, with a null filter counting as a default EventFilter. Example: the chosen preset no
     * longer matches after the filter changes, so no entry is marked.
     */
    private object SelectedPresetMapper : (Triple<EventFilterPreset?, List<EventFilterPreset>?, EventFilter?>) -> List<SelectableFilterPreset> {
        override fun invoke(input: Triple<EventFilterPreset?, List<EventFilterPreset>?, EventFilter?>): List<SelectableFilterPreset> {
            val (preset, presets, filter) = input
            return presets?.map { item ->
                SelectableFilterPreset(item, item == preset && item.filter == (filter ?: EventFilter())) // Check if the preset equals the active filter
            } ?: emptyList()
        }
    }
}
