/*
 * Adds gaps between alternating items: even positions get right spacing, odd positions get left
 * spacing, and every item gets 8 dp below.
 */
package shortcut

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ext.dpToPx
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment

class ShortcutItemDecoration(val fragment: ShortcutListFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // For example, position 4 gives 0, so it gets right spacing, and position 5 gives 1, so it
        // gets left spacing. NO_POSITION (-1) gives -1, which matches neither branch.
        when (parent.getChildAdapterPosition(view) % 2) {
            0 -> outRect.right = fragment.resources.getDimensionPixelSize(R.dimen.spacing_general_extra_small)
            1 -> outRect.left = fragment.resources.getDimensionPixelSize(R.dimen.spacing_general_extra_small)
        }
        outRect.bottom = (8).dpToPx
    }
}
