package nu.veldezo.event_core.feature.tracking

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import combine.quadZipLiveData
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.zipLiveData
import nu.veldezo.event_core.data.model.GpsSessionState
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import app.repository.coroutines.GpsLiveTrackingRepository
import repository.ParticipantsRepository
import app.repository.coroutines.RaceRepository
import timer.isFinished
import app.tracking.GpsTrackingData
import app.tracking.SenderWrapper
import app.gps.usecase.DisableGpsUseCase
import app.gps.usecase.EnableGpsUseCase
import app.gps.usecase.FinishGpsLiveTrackingSessionUseCase
import app.gps.usecase.PauseGpsLiveTrackingSessionUseCase
import app.gps.usecase.ResumeGpsLiveTrackingSessionUseCase
import base.BaseViewModel

class GpsTrackingViewModel(
    val participantsRepository: ParticipantsRepository,
    val raceRepository: RaceRepository,
    val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    val gpsSessionRepository: FinishGpsLiveTrackingSessionUseCase,
    val timingRepository: PauseGpsLiveTrackingSessionUseCase,
    val loopRepository: ResumeGpsLiveTrackingSessionUseCase,
    val gpsSessionDao: EnableGpsUseCase,
    val locationDao: DisableGpsUseCase,
    val preferences: SenderWrapper
) : BaseViewModel() {
    var lastLocation: Location? = null
    var gpsSessionStore: j5.d_2? = null
    var activeJob: Job? = null

    val selectedLoopIds = MutableLiveData<GpsTrackingData?>(null)

    // Ids of the selected participant and race, -1 when nothing is selected
    val participantIds = selectedLoopIds.map(ParticipantIdMapper)
    val timingLoopIds = selectedLoopIds.map(TimingLoopIdMapper)

    val raceLiveData = timingLoopIds.switchMap { id -> raceRepository.getRace(id) }
    val participantLiveData =
        participantIds.switchMap { id -> participantsRepository.getParticipant(id) }.distinctUntilChanged()
    val sessionData = gpsLiveTrackingRepository.gpsLiveTrackingSessionDao.observeSession()

    val trackingState: LiveData<TrackingState> =
        quadZipLiveData(isPaused, participantLiveData, raceLiveData, sessionData)
            .map {
                val (isPaused, participant, race, session) = it

                when {
                    race != null && participant != null -> {
                        if (isPaused == true) {
                            TrackingState.Stopped
                        } else when (participant.state) {
                            ParticipantState.BEFORE -> session?.let {
                                TrackingState.Started(
                                    participant,
                                    it.state == GpsSessionState.Started
                                )
                            } ?: TrackingState.Initial(race)

                            ParticipantState.DURING, ParticipantState.RESUMED -> {
                                TrackingState.Started(
                                    participant,
                                    isGpsActive = session?.state == GpsSessionState.Started
                                )
                            }

                            ParticipantState.PAUSED -> {
                                TrackingState.Paused(
                                    participant,
                                    isGpsActive = session?.state == GpsSessionState.Started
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
                            viewModelScope.launch {
                                newState.timer { time ->
                                    trackingDataSource.value = time
                                }
                            }
                        }
                    }

                    else -> TrackingState.Idle
                }
            }
            .distinctUntilChanged()

    val trackingDataSource = MutableLiveData<TimerState>()
    val trackingData: LiveData<TimerState> = trackingDataSource

    val hasTrackingData = trackingData.map { data ->
        if (data is TimerState.Countdown) data.duration.isFinished else true
    }

    val loopLatLng = raceLiveData.zipLiveData(trackingState).map(LoopLatLngMapper)

    fun sendLocationUpdate(
        participant: Participant?,
        race: Race?,
        gpsLoop: TimingLoop,
        timestamp: ZonedDateTime,
        type: GpsTrackingService.Type,
        callback: () -> Unit
    ) {
        viewModelScope.launch {
            val participantId = participant?.id ?: return@launch
            val loop = gpsLoop

            loop.let {
                gpsSessionDao.execute(
                    EnableGpsUseCase.Params(
                        loop.id,
                        participantId,
                        timestamp,
                        type
                    )
                )

                locationDao.execute(
                    DisableGpsUseCase.Params(
                        null,
                        null,
                        gpsLoopId = loop.id,
                        participantId = participantId
                    )
                )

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
            val participantId = participant?.id ?: return@launch
            val loop = timingLoop ?: return@launch

            val timestampToSend = when {
                !loop.isGps && register -> ZonedDateTime.now()
                else -> timestamp
            }

            runCatching {
                when (register) {
                    true -> timingRepository.execute(
                        PauseGpsLiveTrackingSessionUseCase.Params(
                            loop.id,
                            participantId,
                            timestamp = timestampToSend
                        )
                    )

                    else -> gpsSessionRepository.execute(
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

            callback()
        }
    }

    object ParticipantIdMapper : Function1<GpsTrackingData?, Long> {
        override fun invoke(p1: GpsTrackingData?): Long = p1?.participantId ?: -1
    }

    object TimingLoopIdMapper : Function1<GpsTrackingData?, Long> {
        override fun invoke(p1: GpsTrackingData?): Long = p1?.raceId ?: -1
    }

    // Position of the first timing loop while the race has not started, if it is a GPS loop
    object LoopLatLngMapper :
        Function1<Pair<Race?, TrackingState?>, LatLng?> {
        override fun invoke(p1: Pair<Race?, TrackingState?>): LatLng? {
            val race = p1.first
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
