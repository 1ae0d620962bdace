/*
 * Returns true if the timeline's header is non-null and non-empty, or if LIVE_TRACKING is enabled;
 * a null timeline with the flag off gives false.
 */
package nu.veldezo.event_core.feature.timeline

import timeline.FollowingState
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.global.Feature

object LiveTrackingFilter : Function1<Pair<Timeline?, FollowingState?>, Boolean> {

    override fun invoke(input: Pair<Timeline?, FollowingState?>): Boolean {
        return !input.first?.header.isNullOrEmpty() || Feature.LIVE_TRACKING.isEnabled
    }
}
