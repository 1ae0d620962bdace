/*
 * Drives the search screen's swipe-refresh indicator from a loading flag, showing it while true.
 */
package app.participants

import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

class SearchParticipantsRefreshing(
    private val fragment: SearchParticipantsFragment,
) : kotlin.jvm.functions.Function1<Boolean, Unit> {
    override fun invoke(loading: Boolean) {
        fragment.binding.swipeRefresh.setRefreshing(loading)
    }
}
