package timeline.viewholder

import androidx.camera.core.c1_2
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
        c1_2.i(binding.image, "binding.image", binding.image)
        binding.image.setImageDrawable(null)
    }

}
