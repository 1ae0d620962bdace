package app.participants

import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class FindParticipantsListObserver(
    private val fragment: FindParticipantsFragment,
) : kotlin.jvm.functions.Function1<List<Any>, Unit> {
    override fun invoke(it: List<Any>) {
        fragment.pagingAdapter.submitParticipants(
            participants = it,
            hasNextPage = fragment.participantsViewModel.pagination?.links?.next != null
        )
    }
}
