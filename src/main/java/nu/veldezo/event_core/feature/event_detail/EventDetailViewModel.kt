package nu.veldezo.event_core.feature.event_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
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

    val event = selectedEventId.switchMap { id ->

        viewModelScope.launch { RetrieveEventJob(this@EventDetailViewModel, id).retrieve() }

        eventRepository.eventDao.observeById(id)
    }

    val eventRaceList = event.map { event -> event?.allSports ?: emptyList() }.distinctUntilChanged()

    val participantList = selectedEventId.switchMap { id ->
        liveData { RetrieveFollowingJob(this@EventDetailViewModel, id).retrieve(this) }
    }

    val raceList = selectedEventId.switchMap { id ->
        liveData { RetrieveRacesJob(this@EventDetailViewModel, id).retrieve(this) }
    }
}
