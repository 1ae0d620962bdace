/*
 * Waits, then requests a participant's splits from the view model's participants repository inside
 * apiCall, returning Unit.
 */
package app.participant_detail.tasks

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.RetrieveSplitsCoroutine
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Loads splits for a participant after a short delay.
 */
suspend fun loadSplits(viewModel: ParticipantDetailViewModel, participantId: Long) {
    // Suspends for 500 ms without blocking the thread; cancelling the coroutine during the wait
    // skips the request.
    delay(500)

    apiCall {
        viewModel.participantsRepository.RetrieveSplitsCoroutine(participantId)
    }.dataOrNull()
}
