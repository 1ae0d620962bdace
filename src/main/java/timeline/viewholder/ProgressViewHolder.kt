package timeline.viewholder

import coil.clear
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import app.ui.binding.ProgressBinding
import app.ui.setItemClickListener
import eventapp.ActiveEvent

class ProgressViewHolder(
    private val binding: ProgressBinding,
    listener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder {

    init {
        // Click listener
        setItemClickListener(listener)

        // Set theme colors
        binding.progress.finishedStrokeColor = ActiveEvent.primaryColor
    }

    override fun unbind() {
        // Clear the previous image
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }

}
