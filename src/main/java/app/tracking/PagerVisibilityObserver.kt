/*
 * Shows the participant pager container for true and makes it GONE, taking no layout space, for
 * false.
 */
package app.tracking

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class PagerVisibilityObserver(private val fragment: TrackingMapFragment) : (Boolean) -> Unit {
	override fun invoke(isPagerVisible: Boolean) {
		fragment.binding.participantPagerContainer.isVisible = isPagerVisible
	}
}
