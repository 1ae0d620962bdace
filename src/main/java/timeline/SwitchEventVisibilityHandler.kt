/*
 * Toggles the switch-event button and the spacer in opposite directions: true shows the button and
 * hides the spacer, and false does the reverse.
 */
package timeline

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class SwitchEventVisibilityHandler(val fragment: TimelineFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.binding.switchEvent.isVisible = p1
        fragment.binding.space.isVisible = !p1
    }
}
