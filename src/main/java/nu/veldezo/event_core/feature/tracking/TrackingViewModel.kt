/*
 * Drives the tracking map screen from a single race id. Each id written to _raceId flows through
 * switchMap chains to the race, its participants, live passings and cached POIs, and these are
 * combined into the tracking target, the TrackingData flow and the POI display state. The
 * constructor must set that id, through saveLastViewedRace, before any race-derived stream can
 * emit. It also records in preferences which event ids have shown the intro. Finally,
 * highlightMarker keeps marker styling in the shared MarkerState in step with the selected race
 * id.
 */
package nu.veldezo.event_core.feature.tracking

import app.analytics.EventParams
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.google.android.gms.maps.model.Marker
import eventapp.ActiveEvent
import app.ext.debounce
import app.ext.mirror as mirrorObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.livedata.combine
import markers.MarkerState
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.global.Feature
import app.preferences.AppPreferences.getString
import app.preferences.AppPreferences.saveLong
import app.preferences.AppPreferences.saveString
import app.repository.coroutines.LivePassingRepository
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.ProfileRepository
import app.repository.coroutines.RaceRepository
import app.tracking.GpsTrackingData
import app.tracking.PoiData
import app.tracking.SenderWrapper
import app.tracking.TrackingData
import app.tracking.TrackingMapFragmentArgs
import app.tracking.track
import nu.veldezo.event_core.data.model.LivePassing

class TrackingViewModel(
    handle: SavedStateHandle,
    val profileRepository: ProfileRepository,
    val participantsRepository: ParticipantsRepository,
    val raceRepository: RaceRepository,
    val livePassingRepository: LivePassingRepository,
    val markerState: MarkerState,
    @JvmField val analytics: SenderWrapper
) : BaseViewModel() {

    /**
     * Navigation arguments read from the saved state; raceId seeds _raceId in init.
     */
    val trackingArgs = TrackingMapFragmentArgs.fromSavedStateHandle(handle)
    private val _introShown = MutableLiveData<Boolean>()
    val introShownState = _introShown.mirrorObject()

    private val _selectedRaceId = MutableLiveData<Long?>()
    val selectedRaceIdState = _selectedRaceId.distinctUntilChanged()
    val hasSelectedRace = _selectedRaceId.map { it != null }
    private val _raceId = MutableLiveData<Long>()
    /**
     * The lambda runs on every write to _raceId, including a repeat of the same id. Each run
     * clears the selected POI, launches a POI fetch and returns the repository's race LiveData.
     */
    private val _race = _raceId.switchMap {
        selectPoi(null)
        viewModelScope.launch { raceRepository.retrievePois(it) }
        raceRepository.getRace(it)
    }.distinctUntilChanged()
    val race = _race.map { it?.name }
    @JvmField val raceIdFlow = _race


    @JvmField val timingLoops = mutableListOf<TimingLoop>()
    private val selectedPoi = MutableLiveData<Poi?>()

    //Map
    @JvmField val isGpsEnabled = MutableLiveData(true)

    /**
     * Unlike _race, this chain drops repeated ids before switching, so writing the same id again
     * does not re-query participants.
     */
    private val _participants = _raceId.distinctUntilChanged().switchMap {
        participantsRepository.participantDao.observeParticipantByRaceId(it)
    }.distinctUntilChanged()
    private val empty = _participants.map { it.isEmpty() }
    /**
     * Emits whether the race has no participants, only after the value has settled for 1000 ms.
     */
    val participantState = empty.debounce(viewModelScope, 1000L)

    private val _raceFlow = raceRepository.raceDao.listenForActiveRace()
        .distinctUntilChanged()

    private val _passings = _raceId.switchMap { raceId ->
        livePassingRepository.livePassingDao.getByRaceId(raceId)
            .distinctUntilChanged()
    }
    val markers = mutableMapOf<Long, LivePassing>()

    /**
     * Yields GpsTrackingData only when every check passes and null otherwise. For example, a
     * profile participant with raceId 5 viewing race 7 gets null.
     */
    val trackingTarget = profileRepository.observeProfile().combine(_race).map { (profile, race) ->
        val participant = profile?.participant ?: return@map null
        race ?: return@map null

        if (Feature.GPS_TRACKING.isEnabled.not()) return@map null
        if (participant.raceId != race.id) return@map null
        if (race.state == RaceState.AFTER) return@map null // Race finished
        if (race.hasGpsTimelines.not()) return@map null // Race does not have GPS tracking enabled

        GpsTrackingData(participant.id, race.id)
    }

    /**
     * Missing race or passings become empty lists. Rapid updates are debounced by 300 ms before
     * conversion to a Flow that skips nulls.
     */
    val trackingState: Flow<TrackingData> = _race.combine(_passings)
        .map { (race, participants) ->
            TrackingData(
                path = race?.getRouteLatLngs() ?: emptyList(),
                timelines = race?.timelines ?: emptyList(),
                passings = participants ?: emptyList()
            )
        }.debounce(viewModelScope, 300L)
        .asFlow().filterNotNull()

    val isGpsVisible: LiveData<Boolean> = hasSelectedRace.map { it == true }

    /**
     * Turns each visible timeline into a POI with an empty address; hidden timelines are dropped.
     */
    private val timingPois = _race.map { race ->

        (race?.timelines ?: emptyList()).filter { it.isHidden.not() }.map { timing ->
            Poi(
                name = timing.name,
                icon = timing.type.icon,
                address = "",
                latitude = timing.latitude,
                longitude = timing.longitude,
            )
        }
    }

    /**
     * The cache is keyed by the route's race id plus the value ActiveEvent.getRaceId() returns as
     * event id. A missing cache entry maps to an empty list.
     */
    private val poisFromRace: LiveData<List<Poi>?> = _raceId.switchMap { raceId ->
        raceRepository.poiCacheDao.getByRaceAndEvent(
            raceId = raceId,
            eventId = ActiveEvent.getRaceId()
        ).map { it?.pois.orEmpty() }
    }

    private val mergedPois = poisFromRace.combine(timingPois)
        .map { (poisFromRace, timingPois) ->
            // Timing POIs first, followed by the race's own POIs
            buildList<Poi> {
                addAll(timingPois ?: emptyList())
                addAll(poisFromRace ?: emptyList())
            }
        }

    /**
     * Null inputs fall back to not visible, no POIs and no active POI. distinctUntilChanged
     * suppresses identical PoiData.
     */
    val poiState: LiveData<PoiData> = isGpsEnabled.combine(mergedPois, selectedPoi)
        .map { (isVisible, pois, selectedPoi) ->
            PoiData(
                visible = isVisible ?: false,
                pois = pois ?: emptyList(),
                activePoi = selectedPoi
            )
        }.distinctUntilChanged()

    init {
        // Parses the stored semicolon list, turning unparsable entries into -1. For example "12;x"
        // gives [12, -1], and an empty or absent value gives an empty list.
        val obj =
            getString("tracking_intro_shown")?.takeIf { it.isNotEmpty() }?.split(";")
                ?.map { it.toLongOrNull() ?: -1L }?.toMutableList()
                ?: mutableListOf()
        // The intro flag is set, and the id appended and saved, only the first time this event id
        // is missing from the list.
        if (obj.contains(ActiveEvent.getRaceId()).not()) {
            obj.add(ActiveEvent.getRaceId())
            saveString(
                "tracking_intro_shown",
                obj.joinToString(";")
            )
            _introShown.value = true
        }
        saveLastViewedRace(trackingArgs.raceId)
    }


    var trackingSession: Job? = null
    var pollJob: Job? = null

    // The points of interest's markers on the map
    val poiMarkers = mutableListOf<Marker>()
    fun onFollowClicked() {
        EventParams.DefaultEvent().track(
            name = "live_tracking_click_following",
            analytics = analytics
        )
    }

    fun selectPoi(poi: Poi?) {
        selectedPoi.value = poi
    }

    fun saveLastViewedRace(raceId: Long) {
        // Negative ids such as -1 are ignored, leaving _raceId unset; 0 is accepted.
        if (raceId > -1) {
            saveLong("last_viewed_race", raceId)
            _raceId.value = raceId
        }
    }

    /**
     * An id of -1 clears the selection. For example, after selecting 4 and then 9, marker 4 drops
     * back to zIndex 3 and is deselected, while marker 9 gets zIndex 10.
     */
    fun highlightMarker(id: Long?) {
        val markerId = if (id == -1L) null else id

        markerState.selectedId?.let {
            markerState.markers[it]?.zIndex = 3F
            markerState.wrappers[it]?.setIsSelected(false)
        }
        markerId?.let {
            markerState.markers[markerId]?.zIndex = 10F
            markerState.wrappers[markerId]?.setIsSelected(true)
        }
        markerState.selectedId = markerId

        when {
            // This compares the raw id, not markerId, so -1 never matches and always writes null.
            id == selectedRaceIdState.value -> {
                // Already selected, nothing to update
            }

            id == -1L -> _selectedRaceId.value = null

            else -> _selectedRaceId.value = id
        }

    }
}
