/*
 * Wraps an empty-timeline item view so that a tap anywhere on its root runs the given callback; no
 * data is ever bound to it.
 */
package timeline.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.ItemTimelineEmptyBinding

class ClickableViewHolder(
    binding: ItemTimelineEmptyBinding,
    private val onClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener { onClick() }
    }
}
