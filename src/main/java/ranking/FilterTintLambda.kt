/*
 * Tints the filter button to show whether filtering is on. It uses the event's primary colour list
 * when filtering and the color_on_background_40 resource when not.
 */
package ranking

import androidx.core.content.ContextCompat
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class FilterTintLambda(private val fragment: RankingListFragment) : (Any?) -> Unit {
    override fun invoke(filtering: Any?) {
        val filterButton = fragment.binding.filterButton
        // The value must be a non-null Boolean, or this cast throws.
        val isFiltering = filtering as Boolean
        val tint = if(isFiltering) {
            ActiveEvent.getPrimaryColorStateList()
        } else {
            ContextCompat.getColorStateList(fragment.requireContext(), R.color.color_on_background_40)
        }
        filterButton.imageTintList = tint
    }
}
