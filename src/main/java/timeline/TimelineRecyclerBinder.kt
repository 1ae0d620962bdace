/*
 * Attaches the fragment's timelineAdapter to the given RecyclerView, replacing any adapter the
 * view already had.
 */
package timeline

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class TimelineRecyclerBinder(val fragment: TimelineFragment) : (RecyclerView) -> Unit {
    override fun invoke(p1: RecyclerView) {
        p1.adapter = fragment.timelineAdapter
    }
}
