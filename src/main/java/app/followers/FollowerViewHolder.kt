package app.followers

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindClickListener
import app.ui.binding.DonutCardBinding

class FollowerViewHolder(
    val binding: DonutCardBinding,
    val removable: Boolean,
    onRemoveClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Remove click
        binding.removeButton.bindClickListener(this, onClick = onRemoveClick)
    }
}
