/*
 * Pairs followed participants with the user's profile, which may be absent.
 */
package timeline

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile

data class FollowingState(
    val following: List<Participant>,
    val profile: Profile?,
)
