/*
 * Adds a small left gap before every item except adapter position 0, so items are spaced apart
 * without a leading gap.
 */
package timeline.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R

class SpacingDecoration(view: RecyclerView) : RecyclerView.ItemDecoration() {
    /**
     * Read once from resources when the decoration is created.
     */
    private val spacing = view.resources.getDimensionPixelSize(R.dimen.spacing_general_small)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Leave the first item without spacing
        if (parent.getChildAdapterPosition(view) == 0) return
        outRect.left = spacing
    }
}
