package app.participants

import app.ext.apiCall
import app.ext.dataOrNull
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

suspend fun FindParticipantsViewModel.findParticipantsByRace(raceId: Long) {
    ensureEventLoaded()

    apiCall {
        participantsRepository.retrieveParticipants(raceId = raceId.takeIf { it != -1L })
    }.dataOrNull()?.let { addPage(it, true) }

    updateSelection()
}
