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
import repository.EventRepository
import repository.ParticipantsRepository
import app.repository.coroutines.RaceRepository

class EventDetailViewModel(
    val eventRepository: EventRepository,
    val participantsRepository: ParticipantsRepository,
    val raceRepository: RaceRepository,
    val eventStore: SenderHolder
) : BaseViewModel() {

    val selectedEventId = MutableLiveData<Long>()

    val event = selectedEventId.switchMap { id ->

        viewModelScope.launch(block = RetrieveEventJob(this, id))

        eventRepository.eventDao.getEvent(id)
    }

    val eventRaceList = event.map { event -> event?.allSports ?: emptyList() }.distinctUntilChanged()

    val participantList = selectedEventId.switchMap { id ->
        liveData(block = RetrieveFollowingJob(this, id))
    }

    val raceList = selectedEventId.switchMap { id ->
        liveData(block = RetrieveRacesJob(this, id))
    }
}
