package app.participant_detail.tasks

import androidx.lifecycle.LiveDataScope
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Runs the before-start countdown timer, emitting the remaining time every second
 * until it reaches zero.
 */
suspend fun LiveDataScope<Duration?>.runBeforeTimer(viewModel: ParticipantDetailViewModel) {
    while (true) {
        val participant = viewModel.participant.value
        val duration = participant?.start?.let {
            Duration.between(ZonedDateTime.now(), it)
                .takeIf { duration -> !duration.isNegative } ?: Duration.ZERO
        }

        emit(duration)

        if (duration == Duration.ZERO) break

        delay(1000)
    }
}
