/*
 * Shows the scroll-to-top button once the results list has scrolled past its first three items,
 * and hides it otherwise. The check runs again on every scroll change.
 */
package ranking

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class ScrollToTopListener(private val fragment: RankingListFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val binding = fragment.binding
        val layoutManager = binding.resultsRecycler.layoutManager as LinearLayoutManager
        val scrollToTopButton = binding.scrollToTopButton
        // 0 and 8 are View.VISIBLE and View.GONE. For example, first visible position 3 shows the
        // button and position 2 hides it.
        val visibility = if(layoutManager.findFirstVisibleItemPosition() > 2) {
            0
        } else {
            8
        }
        scrollToTopButton.setVisibility(visibility)
    }
}
