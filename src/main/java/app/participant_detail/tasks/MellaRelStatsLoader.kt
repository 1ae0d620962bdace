package app.participant_detail.tasks

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.retrieveMellaRelStats
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Loads multi-sport stats for a participant after a short delay.
 */
suspend fun loadMellaRelStats(viewModel: ParticipantDetailViewModel, participantId: Long) {
    delay(500)

    apiCall {
        viewModel.participantsRepository.retrieveMellaRelStats(participantId)
    }.dataOrNull()
}
