package app.participants

import app.ext.apiCall
import app.ext.dataOrNull
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel

suspend fun SearchParticipantsViewModel.searchParticipantsNextPage(query: String) {
    apiCall { participantsRepository.participantsWithUrl(query) }.dataOrNull()?.let(::appendPage)
}
