/*
 * Requests the next page of search results in the view model's coroutine scope. It does nothing
 * when pagination or its next link is null, so reaching the last page starts no further load.
 */
package app.participants

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

class SearchParticipantsLoadMore(
    private val fragment: SearchParticipantsFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.participantsViewModel
        val nextPage = viewModel.pagination?.links?.next
        if (nextPage != null) {
            viewModel.viewModelScope.launch { viewModel.searchParticipantsNextPage(nextPage) }
        }
    }
}
