/*
 * Pushes each edit of the search text into the view model's queryInput, replacing the previous
 * query.
 */
package app.participants

import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

class SearchQueryChanged(
    private val fragment: SearchParticipantsFragment,
) : kotlin.jvm.functions.Function1<String, Unit> {
    override fun invoke(it: String) {
        fragment.participantsViewModel.queryInput.value = it
    }
}
