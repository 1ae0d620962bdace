/*
 * Counts down to a retry moment for the circuit-breaker dialog, emitting the formatted remaining
 * time once per second; when time runs out, it sets the view model's status to true and stops.
 */
package app.circuitbreaker

import androidx.lifecycle.LiveDataScope
import app.ui.DateFormatter
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel

class CircuitBreakerTimerJob(
    private val endTime: LocalDateTime,
    private val viewModel: CircuitBreakerDialogViewModel,

    ) {
    suspend fun run(scope: LiveDataScope<String>) {
        // The retry moment is 60 seconds after the given end time, so an end time of 10:00:00
        // counts down to 10:01:00.
        var nextEndTime = endTime.plusSeconds(60)

        while (true) {
            val timeUntilRetry: Duration? = Duration.between(LocalDateTime.now(), nextEndTime)
                .takeIf { it.isNegative.not() }

            // A negative duration becomes null and counts as zero, so both an elapsed and an
            // exactly reached deadline end the loop before the !! is reached.
            if ((timeUntilRetry ?: Duration.ZERO) == Duration.ZERO) {
                viewModel.mutableStatus.value = true
                break
            }
            val message = DateFormatter.formatDuration(timeUntilRetry!!)
            scope.emit(message)
            delay(1000)
        }
    }
}
