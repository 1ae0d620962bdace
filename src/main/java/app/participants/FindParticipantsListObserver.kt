/*
 * Pushes each new participant list into the paging adapter. A next link in the view model's
 * pagination marks that another page exists, while a null pagination or link means none. Because
 * onChanged delegates to invoke, the object works as a LiveData observer or as a plain function.
 */
package app.participants

import androidx.lifecycle.Observer

import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class FindParticipantsListObserver(
    private val fragment: FindParticipantsFragment,
) : (List<Any>) -> Unit, Observer<List<Any>> {
    override fun onChanged(value: List<Any>) = invoke(value)

    override fun invoke(it: List<Any>) {
        fragment.pagingAdapter.submitParticipants(
            participants = it,
            hasNextPage = fragment.participantsViewModel.pagination?.links?.next != null
        )
    }
}
