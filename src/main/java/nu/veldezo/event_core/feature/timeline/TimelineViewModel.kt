package nu.veldezo.event_core.feature.timeline

import app.analytics.EventParams
import app.analytics.TrackedEvent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import app.TimelineTracker
import base.BaseViewModel
import app.sports.ConfigBridge
import eventapp.ActiveEvent
import app.livedata.MutableEventLiveData
import app.livedata.combine as combineLatest
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.shared.data.model.Pagination
import app.preferences.AppPreferences
import app.repository.coroutines.EventRepository
import app.repository.coroutines.NotificationRepository
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.ProfileRepository
import app.repository.coroutines.SettingsRepository
import app.repository.coroutines.TimelineRepository

class TimelineViewModel(
    handle: SavedStateHandle,
    private val eventConfigBridge: ConfigBridge,
    private val eventRepository: EventRepository,
    private val timelineRepository: TimelineRepository,
    private val participantsRepository: ParticipantsRepository,
    private val notificationsRepository: NotificationRepository,
    private val profileRepository: ProfileRepository,
    private val settingsRepository: SettingsRepository,
    val tracker: TimelineTracker
) : BaseViewModel() {

    val eventId = if (handle.contains("event_id")) {
        handle.get<Long>("event_id")
            ?: throw IllegalArgumentException("Argument \"event_id\" of type long does not support null values")
    } else -1L

    // Falls back to the selected event when no event argument was passed
    private val id = eventId.takeIf { it != -1L } ?: AppPreferences.selectedEventId ?: -1L

    private val _liveTracking = MutableLiveData(hasMultipleEvents())
    val liveTracking = _liveTracking
    private val _updateEvents = MutableEventLiveData<Boolean>()
    val updateEvents = _updateEvents
    private val _liveTrackingEvents = MutableEventLiveData<Boolean>()
    val liveTrackingEvents = _liveTrackingEvents

    init {
        eventRepository.eventStore.setActiveRace(ActiveEvent.raceId)
    }

    private val _timeline = MediatorLiveData<Timeline?>()
    val timeline = _timeline
    val timelineState = combineLatest(
        participantsRepository.participantDao.observeAll(),
        profileRepository.observeProfile()
    ).map(ProfileMapper)
    val timelineUiState = combineLatest(timeline, timelineState).map(LiveTrackingFilter)

    var pagination: Pagination? = null

    init {
        _timeline.addSource(timelineRepository.timelineDao.observeTimeline()) {
            if (it != null) {
                pagination = it.pagination
                _timeline.value = it
            }
        }
    }

    fun hasMultipleEvents(): Boolean {
        return if (AppPreferences.defaultPreferences.getBoolean("is_single_event", false)) {
            eventConfigBridge.applySingleEventConfig()
            false
        } else true
    }

    fun trackEventUpdateClick(title: String, id: Long) {
        tracker.analyticsTracker.track(
            TrackedEvent(
                "timeline_click_event_update",
                EventParams.UpdateEvent(title, id)
            )
        )
    }

    fun trackLiveTrackingClick() {
        tracker.analyticsTracker.track(
            TrackedEvent("timeline_click_live_tracking", EventParams.Basic(null, 3))
        )
    }
}
