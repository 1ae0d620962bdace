/*
 * Moves the pager to the adapter page whose participant id matches the one it was built with.
 */
package app.tracking

import androidx.viewpager2.widget.ViewPager2
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class PagerScrollLambda(private val fragment: TrackingMapFragment, private val participantId: Long) : (ViewPager2, Int, Int) -> Unit {
    override fun invoke(pager: ViewPager2, direction: Int, layoutMode: Int) {
        val pos = fragment.participantAdapter.currentList.indexOfFirst { it.id == participantId }
        // For example, id 7 at list index 2 selects page 2, and when no id matches, -1 is passed.
        pager.setCurrentItem(if (pos < 0) -1 else pos)
    }
}
