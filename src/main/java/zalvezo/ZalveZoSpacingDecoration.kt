/*
 * Adds the general spacing dimension as a top offset to every item in the filter list.
 */
package zalvezo

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment

class ZalveZoSpacingDecoration(private val fragment: ZalveZoFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The base call clears the rect to zero, so only top gets a nonzero value.
        super.getItemOffsets(outRect, view, parent, state)
        // This also applies to the first item, which leaves a gap at the top of the list.
        outRect.top = fragment.resources.getDimensionPixelSize(R.dimen.spacing_general)
    }
}
