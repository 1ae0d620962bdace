/*
 * Holds the state of an event detail screen for one selected event id. Setting selectedEventId
 * drives all loading: event, participantList and raceList each switch to a new source for that id,
 * and eventRaceList follows event. The share, map and favourite actions read the current values
 * when called and do nothing while those are unset. The two request LiveData carry one-shot
 * signals to the screen.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.ext.apiCall
import app.livedata.EventLiveData
import app.repository.coroutines.ToggleFavoriteEventContinuation
import base.BaseViewModel
import app.eventdetail.RetrieveEventJob
import app.eventdetail.RetrieveFollowingJob
import app.eventdetail.RetrieveRacesJob
import app.eventdetail.SenderHolder
import kotlinx.coroutines.launch
import app.repository.coroutines.EventRepository
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.RaceRepository

class EventDetailViewModel(
    val eventRepository: EventRepository,
    val participantsRepository: ParticipantsRepository,
    val raceRepository: RaceRepository,
    val eventStore: SenderHolder
) : BaseViewModel() {

    val selectedEventId = MutableLiveData<Long>()

    /**
     * Each new id launches RetrieveEventJob in viewModelScope and then switches to the DAO's
     * observation of that id, so the screen sees the stored row rather than the job's return
     * value.
     */
    val event = selectedEventId.switchMap { id ->

        viewModelScope.launch { RetrieveEventJob(this@EventDetailViewModel, id).retrieve() }

        eventRepository.eventDao.observeById(id)
    }

    /**
     * A null event maps to an empty list, and distinctUntilChanged drops an emission equal to the
     * previous list, so observers only hear of real changes.
     */
    val eventRaceList = event.map { event -> event?.allSports ?: emptyList() }.distinctUntilChanged()

    /**
     * Each id gets a fresh liveData block that the job emits into; switchMap stops listening to
     * the previous id's block.
     */
    val participantList = selectedEventId.switchMap { id ->
        liveData { RetrieveFollowingJob(this@EventDetailViewModel, id).retrieve(this) }
    }

    val raceList = selectedEventId.switchMap { id ->
        liveData { RetrieveRacesJob(this@EventDetailViewModel, id).retrieve(this) }
    }

    /** The event to share and the event to show on the map, each handed to the screen once */
    val shareRequest = EventLiveData<Long>()
    val showOnMapRequest = EventLiveData<Long>()

    fun shareEvent() {
        // With no id selected this returns without emitting, so the screen never receives a null
        // share request.
        shareRequest.value = selectedEventId.value ?: return
    }

    /** Adds the event to the favourites or takes it off; the stored event follows */
    fun toggleFavorite() {
        // If the event has not loaded yet, the toggle is skipped rather than queued.
        val event = event.value ?: return
        viewModelScope.launch { apiCall { event.ToggleFavoriteEventContinuation(eventRepository) } }
    }

    fun showOnMap() {
        showOnMapRequest.value = selectedEventId.value ?: return
    }
}
