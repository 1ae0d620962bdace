package app.ui.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VariantRowBinding
import app.event.cache.Marker2
import settings2.UnitSelectedListener

class ItemViewHolder(
    val binding: VariantRowBinding,
    onItemClick: UnitSelectedListener
) : RecyclerView.ViewHolder(binding.root) {

    val onItemClick: (Int, Marker2) -> Unit = onItemClick
}
