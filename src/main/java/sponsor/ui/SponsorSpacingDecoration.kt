package sponsor.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Simple item decoration which correctly apply spacing around sponsors even when it's in a
 * different column count.
 */
class SponsorSpacingDecoration(
    val holder: SponsorCategoryViewHolder,
    val spacing: Int
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemCount = holder.layoutManager.spanCount
        // Items that are being removed no longer have an adapter position, so use the old one
        val position = parent.getChildViewHolder(view).run {
            if (bindingAdapterPosition == -1) oldPosition else bindingAdapterPosition
        }

        outRect.apply {
            if (itemCount > 1) {
                if (position % itemCount == 0) {
                    right = spacing / 2
                } else {
                    left = spacing / 2
                }
            }
            bottom = spacing
        }
    }
}
