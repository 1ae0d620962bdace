/*
 * Holds one ranking row's binding for the adapter and hands the position-based click callback to
 * setItemClickListener once, at construction.
 */
package ranking

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.HorizontalRankingItemBinding
import app.ui.setItemClickListener

class HorizontalRankingViewHolder(
    internal val binding: HorizontalRankingItemBinding,
    onItemClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        setItemClickListener(
            onItemClick
        )
    }
}
