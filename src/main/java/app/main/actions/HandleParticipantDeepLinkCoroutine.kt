/*
 * Sets the followed participant from a deep-link id. It reads the local database first and calls
 * the API only when no stored row exists.
 */
package app.main.actions

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.retrieveParticipant
import nu.veldezo.event_core.feature.main.MainViewModel

class HandleParticipantDeepLinkCoroutine(private val model: MainViewModel, private val participantId: Long) {
    suspend operator fun invoke() {
        // Get from local participants storage
        val repository = model.participantsRepository
        val participant = (repository.participantDao.getParticipant(participantId))
            ?: apiCall { repository.retrieveParticipant(participantId) }.dataOrNull()

        // When both lookups come back null, the followed state keeps its previous value.
        if (participant != null)
            model.followedParticipantState.value = participant
    }
}
