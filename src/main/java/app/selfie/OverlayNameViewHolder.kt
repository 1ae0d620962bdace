package app.selfie

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FilterItemBinding
import app.ui.setItemClickListener

class OverlayNameViewHolder(val binding: FilterItemBinding, handler: (Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        setItemClickListener(handler)
    }
}
