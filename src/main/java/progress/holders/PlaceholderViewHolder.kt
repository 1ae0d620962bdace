/*
 * Wraps an ItemProgressBinding's root as a RecyclerView row with no binding logic. Its VIEW_TYPE
 * is 0.
 */
package progress.holders

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemProgressBinding

class PlaceholderViewHolder(binding: ItemProgressBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
