package timeline

import android.view.View
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/** The scroll to top button: scrolls the timeline's updates to [position] and shows the header again. */
class ProfileActionCallback(private val fragment: TimelineFragment, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.binding.appBarLayout.setExpanded(true)
        fragment.binding.timelineRecycler.smoothScrollToPosition(position)
    }
}
