/*
 * Puts a general spacing gap to the left of each list item except the first.
 */
package app.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R

class RaceSpacingDecoration(view: RecyclerView) : RecyclerView.ItemDecoration() {
    /**
     * Read once, in pixels, when the decoration is created.
     */
    val spacing = view.resources.getDimensionPixelSize(R.dimen.spacing_general)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no gap, and so does NO_POSITION (-1), for example a view being removed.
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = spacing
    }
}
