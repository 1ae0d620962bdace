/*
 * Shows or hides the find-participants button from a Boolean; false makes it GONE, so it gives up
 * its layout space.
 */
package app.tracking

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class FindParticipantsVisibility(
    private val fragment: TrackingMapFragment,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        fragment.binding.findParticipantsButton.isVisible = visible
    }
}
