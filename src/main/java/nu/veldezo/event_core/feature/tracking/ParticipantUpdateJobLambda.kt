/*
 * Posts the participant's formatted duration and progress to the view model's tracking source once
 * per second, looping until the scope is cancelled.
 */
package nu.veldezo.event_core.feature.tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant

class ParticipantUpdateJobLambda(
    private val viewModel: GpsTrackingViewModel,
    private val participant: Participant,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // Both values are recomputed on each pass rather than cached.
            viewModel.trackingDataSource.value = TimerState.Started(
                timerText = (participant.formatDuration()),
                stats = participant.calculateProgress(),
            )
            delay(1000)
        }
    }
}
