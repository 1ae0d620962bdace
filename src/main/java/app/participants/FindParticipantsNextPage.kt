package app.participants

import app.ext.apiCall
import app.ext.dataOrNull
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

suspend fun FindParticipantsViewModel.findParticipantsNextPage(query: String) {
    apiCall { participantsRepository.participantsWithUrl(query) }
        .dataOrNull()
        ?.let { addPage(it, false) }
}
