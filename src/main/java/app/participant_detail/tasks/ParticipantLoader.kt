/*
 * Requests one participant by ID from the view model's participants repository inside apiCall, as
 * a suspending call.
 */
package app.participant_detail.tasks

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.retrieveParticipant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Loads a participant by ID.
 */
suspend fun loadParticipant(viewModel: ParticipantDetailViewModel, participantId: Long) {
    // The dataOrNull value is neither returned nor stored, so callers get Unit.
    apiCall {
        viewModel.participantsRepository.retrieveParticipant(participantId)
    }.dataOrNull()
}
