/*
 * Posts the time left until the end time to the view model's tracking source each second. It stops
 * once that value reaches zero or the scope is cancelled.
 */
package nu.veldezo.event_core.feature.tracking

import app.ui.DateFormatter
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class CountdownJobLambda(
    private val endTime: ZonedDateTime,
    private val viewModel: GpsTrackingViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // An elapsed countdown is shown as zero
            val duration = Duration.between(ZonedDateTime.now(ZoneOffset.UTC), endTime)
                .takeIf { !DateFormatter.isElapsed(it) } ?: Duration.ZERO
            viewModel.trackingDataSource.value = TimerState.Countdown(duration)
            // Breaking after the zero value is posted leaves zero as the final state instead of
            // looping on it.
            if (duration.isZero) break
            delay(1000)
        }
    }
}
