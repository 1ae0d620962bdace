package timeline

import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.global.Feature

/**
 * Fills the timeline's following row: the own profile (or the "no_profile" placeholder that asks to create one),
 * the followed participants, and the "find_participants" item that opens the participant search.
 */
class LiveTrackingStateHandler(val fragment: TimelineFragment) : (FollowingState) -> Unit {
    override fun invoke(p1: FollowingState) {
        val items = ArrayList<Any>()
        if (Feature.PROFILE.isEnabled) {
            items.add(p1.profile ?: "no_profile")
        }
        items.addAll(p1.following)
        items.add("find_participants")
        fragment.timelineAdapter.submitList(items)
    }
}
