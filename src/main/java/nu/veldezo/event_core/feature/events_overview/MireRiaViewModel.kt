package nu.veldezo.event_core.feature.events_overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.mireria.OverviewSenderHolder
import app.ext.dataOrNull
import app.preferences.AppPreferences
import app.repository.coroutines.EventRepository
import app.repository.coroutines.RetrieveFavoritesCoroutine
import app.ext.apiCall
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

    val overview: LiveData<MireRia?> = eventRepository.mireRiaDao.observeMireRia()

    private val refreshingInput = MutableLiveData(false)

    /** Whether the overview is being retrieved; the pull-to-refresh shows it */
    val refreshing: LiveData<Boolean> = refreshingInput

    init {
        // Forget the previously opened event
        AppPreferences.selectedEventId = null
        if (ActiveEvent.event.value != null) {
            ActiveEvent.event.value = null
        }
        Bugsnag.clearMetadata("Event")

        retrieveOverview()
    }

    /** Starts a retrieve: the overview shows it is refreshing */
    private fun loadPreferences() {
        refreshingInput.value = true
    }

    /** Retrieves the user's favourite events into their cache (the overview's hearts), then ends the refresh */
    private suspend fun loadFavourites() {
        apiCall { eventRepository.RetrieveFavoritesCoroutine() }.dataOrNull()
        refreshingInput.value = false
    }

    /** An event changed (selected or its favourite toggled): the overview is retrieved again */
    fun onEventClicked() = retrieveOverview()

    fun retrieveOverview() {
        viewModelScope.launch {
            loadPreferences()
            eventRepository.getMireRia().dataOrNull()
            loadFavourites()
        }
    }
}
