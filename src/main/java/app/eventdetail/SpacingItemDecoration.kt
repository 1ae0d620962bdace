/*
 * Adds a small top gap between items in a RecyclerView belonging to the event detail fragment,
 * using the fragment's dimension resource.
 */
package app.eventdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

class SpacingItemDecoration(
    private val fragment: EventDetailBottomSheetFragment,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The call to super leaves outRect zeroed, so items that skip the next branch get no
        // offset.
        super.getItemOffsets(outRect, view, parent, state)

        // Add a small spacing before all items except the first one
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = fragment.resources.getDimensionPixelSize(R.dimen.spacing_general_small)
        }
    }
}
