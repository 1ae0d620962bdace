/*
 * Item decoration for a linear list that puts the small general spacing to the left of every item
 * except the first, so gaps appear only between items.
 */
package explore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.explore.ExploreFragment

class LinearSpacingDecoration(val fragment: ExploreFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val dimens = fragment.resources.getDimensionPixelSize(R.dimen.spacing_general_small)
        val itemPosition = parent.getChildAdapterPosition(view)
        // With 8px spacing, position 0 gets no offset and positions 1, 2 and onward each get left
        // 8.
        if (itemPosition != 0) outRect.left = dimens
    }
}
