package app.ui.event

import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import app.ui.binding.VariantItemBinding
import app.ui.setItemClickListener
import explore.ImageHeaderClickListener

class ImageViewHolder(val binding: VariantItemBinding, listener: ImageHeaderClickListener) :
    RecyclerView.ViewHolder(binding.asConstraintLayout()), BindableViewHolder {

    init {
        setItemClickListener(listener)
    }

    override fun unbind() {
        binding.image.setImageDrawable(null)
    }
}
