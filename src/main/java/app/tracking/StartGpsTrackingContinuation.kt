package app.tracking

import androidx.lifecycle.viewModelScope
import geo.toLocation
import app.ui.DateFormatter
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.PassingTriggerType
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.shared.data.model.NetworkError

/** Coroutine body of GpsTrackingViewModel.startGpsTracking: start GPS tracking based on race trigger type */
internal suspend fun startGpsTracking(
    model: GpsTrackingViewModel,
    participant: Participant,
    race: Race,
    loop: TimingLoop,
    onFinished: () -> Unit,
    useTimelineFallback: Boolean,
    onStopped: () -> Unit,
    onError: (NetworkError) -> Unit,
) {
    model.updateLocation()
    if (participant.race?.state != RaceState.DURING) {
        val distanceToStart = model.lastLocation?.distanceTo(LatLng(loop.latitude, loop.longitude).toLocation())?.toDouble() ?: Double.MAX_VALUE
        val now = DateFormatter.now()

        // Within 250 m of the loop the tracking starts at the loop itself
        when (race.triggerType) {
            PassingTriggerType.TIMELINE -> {
                if (loop.isStart) {
                    if (distanceToStart <= 250.0) {
                        model.startTrackingAtLoop(participant, race, loop, now, useTimelineFallback, onStopped, onFinished, onError)
                    } else {
                        model.viewModelScope.launch { sendGunshotStart(model, participant, now, race, loop, onFinished) }
                    }
                } else {
                    model.startGpsLiveTrackingSession(participant, race, loop, now, GpsTrackingService.Type.TIMELINE, onFinished)
                }
            }

            PassingTriggerType.DISTANCE -> model.startGpsLiveTrackingSession(participant, race, loop, now, GpsTrackingService.Type.DISTANCE, onFinished)
            PassingTriggerType.MIXED -> if (distanceToStart <= 250.0) {
                model.startTrackingAtLoop(participant, race, loop, now, useTimelineFallback, onStopped, onFinished, onError)
            } else {
                model.startGpsLiveTrackingSession(participant, race, loop, now, GpsTrackingService.Type.DISTANCE, onFinished)
            }

            else -> {}
        }
        model.refreshTrackingState()
        return
    }

    // Race already running: start a timeline session if none is stored, else resume the stored one
    model.gpsLiveTrackingRepository.gpsLiveTrackingSessionDao.getPreferences().let { session ->
        when (session) {
            null -> model.startGpsLiveTrackingSession(participant, race, loop, participant.start, GpsTrackingService.Type.TIMELINE, onFinished)
            else -> model.gpsSessionDao(participant.id)
        }
    }
    model.refreshTrackingState()
}

/** Whether the loop is the race's start line. */
private val TimingLoop.isStart: Boolean
    get() = type == TimingLoopType.START

/** The start button's coroutine: [startGpsTracking] with a restart ([triggerTracking]) asked for when the server had a start. */
internal suspend fun enableGpsStart(
    viewModel: GpsTrackingViewModel,
    participant: Participant,
    race: Race,
    timingLoop: TimingLoop,
    onCancel: () -> Unit,
    triggerTracking: Boolean,
    onSuccess: () -> Unit,
    onError: (NetworkError) -> Unit,
) = startGpsTracking(viewModel, participant, race, timingLoop, onSuccess, triggerTracking, onCancel, onError)

/** After the gunshot start stored the session: the server is told that the participant started with the gun. */
internal suspend fun startGpsTracking(model: GpsTrackingViewModel, participantId: Long) {
    model.participantsRepository.sendGpsStart(participantId, DateFormatter.now(), false, true)
}
