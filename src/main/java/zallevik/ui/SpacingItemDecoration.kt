/*
 * Adds horizontal gaps between RecyclerView items, and with skipEdges set leaves the first item's
 * left side and the last item's right side flush.
 */
package zallevik.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

  private val spacingResId = R.dimen.spacing_general_small
    private val skipEdges = true

  override fun getItemOffsets(
          outRect: Rect,
          view: View,
          parent: RecyclerView,
          state: RecyclerView.State
  ) {
    // Half the spacing on each side, so neighbouring items end up a full spacing apart
    val spacing: Int = parent.context.resources.getDimensionPixelSize(spacingResId) / 2

            (parent.getChildAdapterPosition(view))
            .let { position ->
              val itemCount: Int = state.itemCount - 1
              // itemCount is the last index, so with 5 items and a 16px dimension, position 0 gets
              // only an 8px right gap, position 4 gets only an 8px left gap, and positions 1 to 3
              // get 8px on both sides.
              if (this.skipEdges) {
                if (position > 0) outRect.left = spacing
                if (position < itemCount) outRect.right = spacing
              } else {
                outRect.left = spacing
                outRect.right = spacing
              }
            }
  }
}
