/*
 * Builds a FollowingState from a participant list and a profile; a null list becomes an empty
 * list, while a null profile is passed on unchanged.
 */
package nu.veldezo.event_core.feature.timeline

import timeline.FollowingState
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile

object ProfileMapper : Function1<Pair<List<Participant>?, Profile?>, FollowingState> {

    override fun invoke(input: Pair<List<Participant>?, Profile?>): FollowingState {
        return FollowingState(input.first ?: emptyList(), input.second)
    }
}
