package nu.veldezo.event_core.feature.events_overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.mireria.OverviewSenderHolder
import app.ext.dataOrNull
import app.preferences.AppPreferences
import app.repository.coroutines.EventRepository
import com.bugsnag.android.Bugsnag
import dagger.hilt.android.lifecycle.HiltViewModel
import eventapp.ActiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.MireRia

@HiltViewModel
internal class MireRiaViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    rawTracker: OverviewSenderHolder
) : BaseViewModel() {

    val tracker: OverviewSenderHolder = rawTracker

    val overview: LiveData<MireRia> = eventRepository.mireRiaDao.overview()

    init {
        // Forget the previously opened event
        AppPreferences.selectedEventId = null
        if (ActiveEvent.event.value != null) {
            ActiveEvent.event.value = null
        }
        Bugsnag.clearMetadata("Event")

        retrieveOverview()
    }

    fun retrieveOverview() {
        viewModelScope.launch {
            loadPreferences()
            eventRepository.getMireRia().dataOrNull()
            loadFavourites()
        }
    }
}
