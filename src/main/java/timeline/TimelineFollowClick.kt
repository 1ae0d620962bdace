/*
 * Records a timeline_click_following analytics event, then attaches a TimelineClickListener for
 * the fragment, with argument 1, to the given button.
 */
package timeline

import app.analytics.EventParams
import app.analytics.TrackedEvent
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class TimelineFollowClick(val fragment: TimelineFragment) : (EventActionButton) -> Unit {
    override fun invoke(p1: EventActionButton) {
        // Track click
        fragment.timelineViewModel.tracker.analytics.track(
            TrackedEvent("timeline_click_following", EventParams.Default())
        )

        // Each invocation tracks the event again and replaces any click listener the button
        // already had.
        p1.setOnClickListener(TimelineClickListener(fragment, 1))
    }
}
