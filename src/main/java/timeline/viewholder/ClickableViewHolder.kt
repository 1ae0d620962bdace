package timeline.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemEmptyBinding

class ClickableViewHolder(
    binding: ItemEmptyBinding,
    private val onClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener { onClick() }
    }
}
