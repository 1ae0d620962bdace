/*
 * Loads the participants page at the given URL and adds it to the view model as a further page.
 */
package app.participants

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.ParticipantsWithUrlCoroutine
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

suspend fun FindParticipantsViewModel.findParticipantsNextPage(query: String) {
    apiCall { participantsRepository.ParticipantsWithUrlCoroutine(query) }
        .dataOrNull()
        ?.takeIf { pagination?.links?.next == query }?.let { addPage(it, false) }
}
