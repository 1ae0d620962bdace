/*
 * When true, gives the timeline background view the top-rounded-corners drawable; when false,
 * clears its background entirely.
 */
package timeline

import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class TimelineBackgroundHandler(val fragment: TimelineFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.binding.background.apply {
            if (p1) setBackgroundResource(R.drawable.bg_rounded_corners_top)
            else background = null
        }
    }
}
