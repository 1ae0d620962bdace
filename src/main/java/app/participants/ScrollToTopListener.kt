/*
 * On every scroll change, shows a scroll-to-top button once a list has scrolled past its first
 * three items. The index chooses the screen. Index 0 casts the fragment to
 * SearchParticipantsFragment and reads its recycler. Any other value casts it to TimelineFragment
 * and reads its timeline recycler.
 */
package app.participants

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class ScrollToTopListener(
    private val index: Int,
    private val fragment: Fragment,
) : View.OnScrollChangeListener {
    override fun onScrollChange(p0: View?, p1: Int, p2: Int, p3: Int, p4: Int) {
        when (index) {
            0 -> {
                val fragment = fragment as SearchParticipantsFragment
                val layoutManager = fragment.binding.recycler.layoutManager as LinearLayoutManager
                // The button is visible when the first visible position is 3 or more; for example,
                // it is hidden at position 2 and shown at 3.
                fragment.binding.scrollToTopButton.isVisible = layoutManager.findFirstVisibleItemPosition() > 2
            }

            else -> {
                val fragment = fragment as TimelineFragment
                val layoutManager = fragment.binding.timelineRecycler.layoutManager as LinearLayoutManager
                fragment.binding.scrollToTopButton.isVisible = layoutManager.findFirstVisibleItemPosition() > 2
            }
        }
    }
}
