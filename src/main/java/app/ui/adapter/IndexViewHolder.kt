package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.mireria.HeaderClickListener
import app.ui.binding.LayoutContainerBinding

class IndexViewHolder(
    val binding: LayoutContainerBinding,
    onSelect: HeaderClickListener
) : RecyclerView.ViewHolder(binding.contentLayout) {
    val onSelect: (Int) -> Unit = onSelect
}
