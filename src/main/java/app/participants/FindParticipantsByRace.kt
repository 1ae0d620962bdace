/*
 * Loads participants for one race into the view model after making sure the event is loaded, then
 * refreshes the selection.
 */
package app.participants

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.retrieveParticipants
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

suspend fun FindParticipantsViewModel.findParticipantsByRace(raceId: Long) {
    ensureEventLoaded()

    // If the call yields no data, no page is added, but updateSelection still runs.
    apiCall {
        // A raceId of -1 is sent as a null tagId; any other id is passed through unchanged.
        participantsRepository.retrieveParticipants(tagId = raceId.takeIf { it != -1L })
    }.dataOrNull()?.let { addPage(it, true) }

    updateSelection()
}
