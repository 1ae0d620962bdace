/*
 * Turns a selected participant and race into one TrackingState for a GPS race-tracking screen. The
 * selection in selectedLoopIds becomes ids, then race and participant lookups. These are combined
 * with the busy flag and the stored GPS session, and the timer job is restarted each time the
 * state is worked out. Timer values reach the screen through trackingDataSource, and loopLatLng
 * gives the first loop's position while the state is Initial. Screen actions run in viewModelScope
 * and report back through callbacks: starting at a loop, registering or finishing at a loop, and
 * switching GPS on.
 */
package nu.veldezo.event_core.feature.tracking

import android.annotation.SuppressLint
import android.location.Location
import appcontext.AppContext
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.tasks.await
import nu.veldezo.shared.data.model.NetworkError
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import app.livedata.combine
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.zip
import nu.veldezo.event_core.data.model.GpsSessionState
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import app.repository.coroutines.GpsLiveTrackingRepository
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.RaceRepository
import app.tracking.startGpsLiveTrackingSession
import app.tracking.sendStartSessionCoroutine
import app.event.cache.GpsLiveTrackingSession
import app.tracking.GpsTrackingData
import app.tracking.SenderWrapper
import app.gps.usecase.DisableGpsUseCase
import app.gps.usecase.EnableGpsUseCase
import app.gps.usecase.FinishGpsLiveTrackingSessionUseCase
import app.gps.usecase.PauseGpsLiveTrackingSessionUseCase
import app.gps.usecase.ResumeGpsLiveTrackingSessionUseCase
import base.BaseViewModel

/**
 * Dependencies are used by their types: gpsSessionRepository is the pause use case, loopRepository
 * the finish one and gpsSessionDao the enable-GPS one.
 */
class GpsTrackingViewModel(
    val participantsRepository: ParticipantsRepository,
    val raceRepository: RaceRepository,
    val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    val gpsSessionRepository: PauseGpsLiveTrackingSessionUseCase,
    val timingRepository: ResumeGpsLiveTrackingSessionUseCase,
    val loopRepository: FinishGpsLiveTrackingSessionUseCase,
    val gpsSessionDao: EnableGpsUseCase,
    val locationDao: DisableGpsUseCase,
    val preferences: SenderWrapper
) : BaseViewModel() {
    var lastLocation: Location? = null
    var gpsSessionStore: GpsLiveTrackingSession? = null
    /**
     * Cancelled and cleared each time trackingState is worked out for a selected participant and
     * race, before SetupTimerLambda runs for the new state.
     */
    var activeJob: Job? = null

    // The start area around the first GPS timing loop, drawn while the race has not started
    var startAreaCircle: Circle? = null

    // True while a start, pause or finish is under way: the tracking state is then Stopped and the map shows its loader
    val isPaused = MutableLiveData(false)

    /**
     * Sets the value directly, so it must be called on the main thread, as viewModelScope does in
     * startTrackingAtLoop.
     */
    fun beginOperation() {
        isPaused.value = true
    }

    fun endOperation() {
        isPaused.value = false
    }

    /**
     * Every value set here, even an equal one, flows through the id mappers into the race and
     * participant lookups.
     */
    val selectedLoopIds = MutableLiveData<GpsTrackingData?>(null)

    // Ids of the selected participant and race, -1 when nothing is selected
    val participantIds = selectedLoopIds.map(ParticipantIdMapper)
    /**
     * Holds the race id read by TimingLoopIdMapper, which raceLiveData looks up, or -1 when
     * nothing is selected.
     */
    val timingLoopIds = selectedLoopIds.map(TimingLoopIdMapper)

    val raceLiveData = timingLoopIds.switchMap { id -> raceRepository.getRace(id) }
    @JvmField val participantLiveData =
        participantIds.switchMap { id -> participantsRepository.observeParticipant(id) }.distinctUntilChanged()
    val sessionData = gpsLiveTrackingRepository.gpsLiveTrackingSessionDao.observePreferences()

    /**
     * Recomputed whenever any of the four sources emits. The busy flag outranks the participant
     * state. The timer restart in also runs on every computation, even when distinctUntilChanged
     * then drops an unchanged state.
     */
    val trackingState: LiveData<TrackingState> =
        isPaused.combine(participantLiveData, raceLiveData, sessionData)
            .map {
                val (isPaused, participant, race, session) = it

                // Without both a race and a participant the state is Idle and activeJob is left
                // untouched.
                when {
                    race != null && participant != null -> {
                        if (isPaused == true) {
                            TrackingState.Stopped
                        } else when (participant.state) {
                            // Before the start, any stored session is enough to show Started, with
                            // GPS on only when that session is in the Started state; with no
                            // session the race's Initial state is shown.
                            ParticipantState.BEFORE -> session?.let {
                                TrackingState.Started(
                                    participant,
                                    it.state == GpsSessionState.Started
                                )
                            } ?: TrackingState.Initial(race)

                            ParticipantState.DURING, ParticipantState.RESUMED -> {
                                TrackingState.Started(
                                    participant,
                                    gpsEnabled = session?.state == GpsSessionState.Started
                                )
                            }

                            ParticipantState.PAUSED -> {
                                TrackingState.Paused(
                                    participant,
                                    gpsEnabled = session?.state == GpsSessionState.Started
                                )
                            }

                            ParticipantState.AFTER, ParticipantState.FINISHED -> {
                                TrackingState.Finished(participant)
                            }

                            else -> TrackingState.Initial(race)
                        }.also { newState ->
                            // Cancel active job
                            activeJob?.cancel(null)
                            activeJob = null

                            // Start fresh timer job
                            SetupTimerLambda(newState, this)()
                        }
                    }

                    else -> TrackingState.Idle
                }
            }
            .distinctUntilChanged()

    val trackingDataSource = MutableLiveData<TimerState>()
    val trackingData: LiveData<TimerState> = trackingDataSource

    /**
     * False only for a countdown whose duration is not zero: a 5 s countdown gives false, while a
     * 0 s countdown or any other timer state gives true.
     */
    val hasTrackingData = trackingData.map { data ->
        if (data is TimerState.Countdown) data.duration.isZero else true
    }

    /**
     * LoopLatLngMapper receives the race and tracking state as a pair and yields null for every
     * state other than Initial.
     */
    val loopLatLng = raceLiveData.zip(trackingState).map(LoopLatLngMapper)

    fun sendLocationUpdate(
        participant: Participant?,
        race: Race?,
        gpsLoop: TimingLoop,
        timestamp: ZonedDateTime,
        type: GpsTrackingService.Type,
        callback: () -> Unit
    ) {
        viewModelScope.launch {
            // With no participant id, or a null race (its return happens while the arguments are
            // evaluated), nothing is stored and callback is never called.
            val participantId = participant?.id ?: return@launch
            val loop = gpsLoop

            // The loop-first argument order resolves to the imported startGpsLiveTrackingSession,
            // not the member of that name, which takes the participant first and delegates back
            // here.
            loop.let {
                // Store the session started at the loop, then switch the participant's GPS on
                startGpsLiveTrackingSession(loop, timestamp, participant, race ?: return@launch, type, this@GpsTrackingViewModel) {}
                // Invokes the enable-GPS use case with the participant id after the session call
                // returns; completion is reported through callback, not the empty trailing lambda.
                gpsSessionDao(participantId)

                callback()
            }
        }
    }

    fun saveTimingLoop(
        participant: Participant?,
        race: Race?,
        timingLoop: TimingLoop?,
        timestamp: ZonedDateTime,
        register: Boolean,
        callback: () -> Unit,
        afterCallback: () -> Unit,
        errorCallback: (Throwable) -> Unit
    ) {
        viewModelScope.launch {
            // Without a participant id or a loop the coroutine ends without calling any of the
            // three callbacks.
            val participantId = participant?.id ?: return@launch
            val loop = timingLoop ?: return@launch

            // Registering at a non-GPS loop sends the current device time; a GPS loop, or register
            // = false, keeps the given timestamp.
            val timestampToSend = when {
                !loop.isGps && register -> ZonedDateTime.now()
                else -> timestamp
            }

            // A failure in either use case is caught and passed to errorCallback instead of ending
            // the coroutine.
            runCatching {
                // register picks the use case: true runs the pause use case, false the finish one,
                // both with the same loop, participant and timestamp.
                when (register) {
                    true -> gpsSessionRepository.execute(
                        PauseGpsLiveTrackingSessionUseCase.Params(
                            loop.id,
                            participantId,
                            timestamp = timestampToSend
                        )
                    )

                    else -> loopRepository.execute(
                        FinishGpsLiveTrackingSessionUseCase.Params(
                            loop.id,
                            participantId,
                            timestamp = timestampToSend
                        )
                    )
                }
            }.onSuccess {
                afterCallback()
            }.onFailure {
                errorCallback(it)
            }

            // Reached after afterCallback or errorCallback, on success and on failure alike.
            callback()
        }
    }

    /** Takes the device's last known position as [lastLocation], when it has one (the screen asked for the permission). */
    @SuppressLint("MissingPermission")
    suspend fun updateLocation() {
        // await turns the location Task into a suspending call; a null result keeps the previous
        // lastLocation.
        LocationServices.getFusedLocationProviderClient(AppContext.context).lastLocation.await()?.let { lastLocation = it }
    }

    /** Stores the session started at [loop] at [time] and switches the participant's GPS on, then calls [onFinished]. */
    fun startGpsLiveTrackingSession(
        participant: Participant,
        race: Race,
        loop: TimingLoop,
        time: ZonedDateTime,
        type: GpsTrackingService.Type,
        onFinished: () -> Unit
    ) = sendLocationUpdate(participant, race, loop, time, type, onFinished)

    /**
     * At the start loop: the start is sent to the server ([reset] replaces a start it already has), then the session is
     * stored; [onConflict] when the server already has a start, [onError] when the call fails.
     */
    fun startTrackingAtLoop(
        participant: Participant,
        race: Race,
        loop: TimingLoop,
        time: ZonedDateTime,
        reset: Boolean,
        onConflict: () -> Unit,
        onFinished: () -> Unit,
        onError: (NetworkError) -> Unit
    ) {
        viewModelScope.launch {
            // The busy flag makes trackingState Stopped for the whole server call; endOperation
            // runs only once sendStartSessionCoroutine returns.
            beginOperation()
            sendStartSessionCoroutine(this@GpsTrackingViewModel, participant, time, reset, race, loop, onFinished, onConflict, onError)
            endOperation()
        }
    }

    /** Selects the same participant and race again, so the tracking state is worked out anew from the stored data. */
    fun refreshTrackingState() {
        // Setting an equal value still notifies observers, so the id mappers and lookups run
        // again.
        selectedLoopIds.value = selectedLoopIds.value
    }

    object ParticipantIdMapper : Function1<GpsTrackingData?, Long> {
        override fun invoke(p1: GpsTrackingData?): Long = p1?.participantId ?: -1
    }

    object TimingLoopIdMapper : Function1<GpsTrackingData?, Long> {
        /**
         * Yields the selection's raceId; -1 when nothing is selected.
         */
        override fun invoke(p1: GpsTrackingData?): Long = p1?.raceId ?: -1
    }

    // Position of the first timing loop while the race has not started, if it is a GPS loop
    object LoopLatLngMapper :
        Function1<Pair<Race?, TrackingState?>, LatLng?> {
        override fun invoke(p1: Pair<Race?, TrackingState?>): LatLng? {
            val race = p1.first
            // Only the first entry of race.timelines is checked; if it is not a GPS loop the
            // result is null even when a later one is.
            return if (p1.second is TrackingState.Initial) {
                race?.timelines?.firstOrNull()?.let {
                    if (it.isGps) LatLng(
                        it.latitude,
                        it.longitude
                    ) else null
                }
            } else null
        }
    }
}
