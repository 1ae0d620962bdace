package timeline.viewholder

import coil.clear
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import app.ui.binding.ImageBinding
import app.ui.setItemClickListener

class ImageViewHolder(
    private val binding: ImageBinding,
    listener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder {

    init {
        setItemClickListener(listener)
    }

    override fun unbind() {
        // Clear the previous image
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }

}
