/*
 * Submits each search result list to the participants adapter, flagging a further page only when
 * the view model's pagination holds a next link.
 */
package app.participants

import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

class SearchParticipantsListObserver(
    private val fragment: SearchParticipantsFragment,
) : kotlin.jvm.functions.Function1<List<Any>, Unit> {
    override fun invoke(it: List<Any>) {
        fragment.participantsAdapter.submitParticipants(
            participants = it,
            hasNextPage = fragment.participantsViewModel.pagination?.links?.next != null
        )
    }
}
