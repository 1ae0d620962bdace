package app.participant_detail.tasks

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Runs the live duration timer, emitting the formatted duration every second.
 */
suspend fun LiveDataScope<String?>.runDuringTimer(viewModel: ParticipantDetailViewModel) {
    while (true) {
        val duration = viewModel.participant.value?.formatDuration()
        emit(duration)
        delay(1000)
    }
}
