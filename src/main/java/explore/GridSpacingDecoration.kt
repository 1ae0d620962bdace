/*
 * Item decoration for the explore grid that spaces items using the small general spacing dimension
 * from the fragment's resources.
 */
package explore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.explore.ExploreFragment

class GridSpacingDecoration(val fragment: ExploreFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The size is read on every call, so offsets follow the current resources.
        val dimens = fragment.resources.getDimensionPixelSize(R.dimen.spacing_general_small)
        val itemPosition = parent.getChildAdapterPosition(view)
        // Positions 0 and 1 get no left offset and every later position gets the full spacing,
        // while odd positions also get half of it on top; with 8px spacing, item 0 gets nothing,
        // item 1 gets top 4, item 2 gets left 8 and item 3 gets left 8 and top 4.
        if (itemPosition != 0 && itemPosition != 1) outRect.left = dimens

        // Add top margin always except for top row.
        if (itemPosition % 2 == 1) outRect.top = dimens / 2
    }
}
