/*
 * Shows the unread indicator when true; when false it makes it INVISIBLE rather than GONE, so the
 * indicator keeps its space in the layout.
 */
package timeline

import androidx.core.view.isInvisible
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class UnreadIndicatorHandler(val fragment: TimelineFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.binding.unreadIndicator.isInvisible = !p1
    }
}
