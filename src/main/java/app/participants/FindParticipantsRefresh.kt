package app.participants

import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class FindParticipantsRefresh(
    private val fragment: FindParticipantsFragment,
) : kotlin.jvm.functions.Function1<Profile?, Unit> {
    override fun invoke(profile: Profile?) {
        fragment.participantsViewModel.refresh()
    }
}
