/*
 * Holds the timeline screen's state for one event, chosen from the saved-state argument or else
 * the selected event in preferences. The timeline LiveData copies each non-null timeline read from
 * the DAO and keeps its pagination. It is then combined with the participant-and-profile state
 * into timelineUiState. Refreshing and onboarding run in package-level coroutines that reach the
 * repositories and LiveData through the internal getters and aliases below. Refresh progress is
 * exposed through refreshing, and clicks are sent to the analytics tracker.
 */
package nu.veldezo.event_core.feature.timeline

import app.analytics.EventParams
import app.analytics.TrackedEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.TimelineTracker
import base.BaseViewModel
import app.sports.ConfigBridge
import eventapp.ActiveEvent
import app.livedata.MutableEventLiveData
import app.livedata.combine as combineLatest
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.shared.data.model.Pagination
import app.preferences.AppPreferences
import app.repository.coroutines.EventRepository
import app.repository.coroutines.NotificationsRepository
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.ProfileRepository
import app.repository.coroutines.SettingsRepository
import app.repository.coroutines.TimelineRepository
import kotlinx.coroutines.coroutineScope
import timeline.TimelineAnalytics
import timeline.onboardingCheckCoroutine
import timeline.refreshDataCoroutine

class TimelineViewModel(
    handle: SavedStateHandle,
    private val eventConfigBridge: ConfigBridge,
    private val eventRepository: EventRepository,
    private val timelineRepository: TimelineRepository,
    private val participantsRepository: ParticipantsRepository,
    private val notificationsRepository: NotificationsRepository,
    private val profileRepository: ProfileRepository,
    private val settingsRepository: SettingsRepository,
    val tracker: TimelineTracker
) : BaseViewModel() {

    /**
     * A present key with a null value throws, while an absent key yields the -1L sentinel. For
     * example, with no "event_id", eventId becomes AppPreferences.selectedEventId, or -1 if that
     * is null too.
     */
    private val argumentEventId = if (handle.contains("event_id")) {
        handle.get<Long>("event_id")
            ?: throw IllegalArgumentException("Argument \"event_id\" of type long does not support null values")
    } else -1L

    // Falls back to the selected event when no event argument was passed
    val eventId = argumentEventId.takeIf { it != -1L } ?: AppPreferences.selectedEventId ?: -1L

    /**
     * Initializers and init blocks run in declaration order, so hasMultipleEvents() runs here,
     * before the active race is set in the init below.
     */
    private val _liveTracking = MutableLiveData(hasMultipleEvents())
    val liveTracking = _liveTracking
    private val _updateEvents = MutableEventLiveData<Boolean>()
    val updateEvents = _updateEvents
    private val _liveTrackingEvents = MutableEventLiveData<Boolean>()
    val liveTrackingEvents = _liveTrackingEvents

    /**
     * Runs after _liveTracking is built, so any single-event config applied there comes before
     * setActiveRace.
     */
    init {
        eventConfigBridge.setActiveRace(ActiveEvent.raceId)
    }

    private val _timeline = MediatorLiveData<Timeline?>()
    val timeline = _timeline
    /**
     * Rebuilt from the participant DAO and profile observations through combineLatest, with the
     * result mapped by ProfileMapper.
     */
    val timelineState = combineLatest(
        participantsRepository.participantDao.observeAll(),
        profileRepository.observeProfile()
    ).map(ProfileMapper)
    /**
     * Gets timeline values only from the DAO source added in the later init block.
     */
    val timelineUiState = combineLatest(timeline, timelineState).map(LiveTrackingFilter)

    /**
     * Overwritten by each non-null timeline emission, so it always matches the latest timeline
     * loaded.
     */
    var pagination: Pagination? = null

    // The names the timeline's screen and its loaders (package timeline) use
    internal val eventRepo get() = eventRepository
    internal val timelineRepo get() = timelineRepository
    internal val participantsRepo get() = participantsRepository
    internal val notificationsRepo get() = notificationsRepository
    internal val profileRepo get() = profileRepository
    internal val settingsRepo get() = settingsRepository
    internal val eventConfig get() = eventConfigBridge
    /**
     * These getters return the same objects as the public fields above, so writes through them
     * reach the same observers.
     */
    internal val liveTrackingState get() = _liveTracking
    val timelineData get() = _timeline
    val updateChannel get() = _updateEvents
    val liveTrackingChannel get() = _liveTrackingEvents

    private val _refreshing = MutableLiveData(false)
    val refreshing: LiveData<Boolean> = _refreshing

    fun onRefreshStart() {
        _refreshing.value = true
    }

    fun onRefreshEnd() {
        _refreshing.value = false
    }

    /** The header buttons' clicks, sent through the timeline's analytics. */
    @JvmField
    val analytics = TimelineAnalytics(tracker.analyticsTracker.sender)

    /** Reloads the profile, followed participants, timeline, event, event count and unread count. */
    fun refreshData() {
        // Launched in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { refresh() }
    }

    /** [refreshData], returning when the loads are started and the refreshing state is cleared. */
    suspend fun refresh() = coroutineScope { refreshDataCoroutine(this@TimelineViewModel) }

    /** Shows the next onboarding part, or when onboarding is done runs [checkLiveTracking]. */
    fun checkOnboarding(onboarding: (OnboardingPart) -> Unit, checkLiveTracking: () -> Unit) {
        viewModelScope.launch { onboardingCheckCoroutine(this@TimelineViewModel, checkLiveTracking, onboarding) }
    }

    init {
        // Null emissions are skipped, so the last timeline and its pagination stay in place.
        _timeline.addSource(timelineRepository.timelineDao.observeTimeline()) {
            if (it != null) {
                pagination = it.pagination
                _timeline.value = it
            }
        }
    }

    fun hasMultipleEvents(): Boolean {
        // A missing "is_single_event" key counts as multiple events. When the key is true, the
        // single-event config is applied as a side effect on every call and false is returned.
        return if (AppPreferences.defaultPreferences.getBoolean("is_single_event", false)) {
            eventConfigBridge.applySingleEventConfig()
            false
        } else true
    }

    /**
     * Sends the clicked update's title and id with the event.
     */
    fun trackEventUpdateClick(title: String, id: Long) {
        tracker.analyticsTracker.track(
            TrackedEvent(
                "timeline_click_event_update",
                EventParams.UpdateEvent(title, id)
            )
        )
    }

    /**
     * Uses default params, since this click carries no data.
     */
    fun trackLiveTrackingClick() {
        tracker.analyticsTracker.track(
            TrackedEvent("timeline_click_live_tracking", EventParams.DefaultEvent())
        )
    }
}
