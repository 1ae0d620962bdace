/*
 * Fetches the participants page at the given URL. The result goes to addPageInternal only if that
 * URL still equals the current pagination's next link, so a response to an outdated request is
 * dropped.
 */
package app.participants

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.ParticipantsWithUrlCoroutine
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel

suspend fun SearchParticipantsViewModel.searchParticipantsNextPage(query: String) {
    apiCall { participantsRepository.ParticipantsWithUrlCoroutine(query) }.dataOrNull()?.takeIf { pagination?.links?.next == query }?.let(::addPageInternal)
}
