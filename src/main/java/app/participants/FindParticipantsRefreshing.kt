package app.participants

import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class FindParticipantsRefreshing(
    private val fragment: FindParticipantsFragment,
) : kotlin.jvm.functions.Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        fragment.binding.swipeRefresh.setRefreshing(it)
    }
}
