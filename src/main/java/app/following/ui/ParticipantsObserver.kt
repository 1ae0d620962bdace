package app.following.ui

import androidx.lifecycle.Observer

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.following.FollowingFragment

/**
 * Submits the observed participants to the fragment's adapter,
 * passing an [ItemCountObserver] as callback.
 */
class ParticipantsObserver(private val fragment: FollowingFragment) : (List<Participant>) -> Unit, Observer<List<Participant>> {
    override fun onChanged(value: List<Participant>) = invoke(value)

    override fun invoke(participants: List<Participant>) {
        fragment.adapter.submitParticipants(participants, onItemCount = ItemCountObserver(fragment))
    }
}
