package app.participant_detail.tasks

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.event.cache.ParticipantStats
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Refreshes single sport stats off the main thread and emits the result.
 */
suspend fun LiveDataScope<ParticipantStats?>.refreshSingleStats(viewModel: ParticipantDetailViewModel) {
    val result = withContext(Dispatchers.IO) {
        viewModel.refreshStats()
    }
    emit(result)
}
