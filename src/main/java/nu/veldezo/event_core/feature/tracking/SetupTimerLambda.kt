/*
 * Starts the timer behaviour that matches a tracking state: a countdown to the race start when
 * initial, or a per-second participant updater when started or paused. A finished state gets a
 * single final value. Any launched job is stored in the view model's activeJob, and other states
 * do nothing.
 */
package nu.veldezo.event_core.feature.tracking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SetupTimerLambda(
    private val state: TrackingState,
    private val viewModel: GpsTrackingViewModel,
) {
    operator fun invoke() {
        val s = state
        val vm = viewModel
        when (s) {
            is TrackingState.Initial -> {
                vm.activeJob = vm.viewModelScope.launch { CountdownJobLambda(s.race.start, vm)(this) }
            }
            is TrackingState.Started -> {
                vm.activeJob = vm.viewModelScope.launch { ParticipantUpdateJobLambda(vm, s.participant)(this) }
            }
            is TrackingState.Paused -> {
                vm.activeJob = vm.viewModelScope.launch { ParticipantUpdateJobLambda(vm, s.participant)(this) }
            }
            is TrackingState.Finished -> {
                // Finished launches no job, and a missing finish time is shown as an empty string.
                vm.trackingDataSource.value = TimerState.Finished(
                    s.participant.formatFinishTime() ?: "",
                    s.participant.calculateProgress(),
                )
            }
            else -> {}
        }
    }
}
