package timeline.viewholder

import androidx.recyclerview.widget.RecyclerView

/** A provider for supplying a layout manager. */
interface LayoutManagerProvider {
    val layoutManager: RecyclerView.LayoutManager
}
