package app.ui.event

import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import com.mylaps.eventapp.westminster.databinding.ItemExploreHeaderImageBinding as VariantItemBinding
import app.ui.setItemClickListener
import explore.ImageHeaderClickListener

class ImageViewHolder(val binding: VariantItemBinding, listener: ImageHeaderClickListener) :
    RecyclerView.ViewHolder(binding.root), BindableViewHolder {

    init {
        setItemClickListener(listener)
    }

    /** Clears what the holder showed for its previous item before it is bound again */
    fun reset() = unbind()

    override fun unbind() {
        binding.image.setImageDrawable(null)
    }
}
