/*
 * Shows a general timeline update with an optional image, a sponsored marker, two texts and a
 * publishing time, and reports item clicks to the listener. bind clears the old image before it
 * loads a new one.
 */
package timeline.viewholder

import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.ui.toTimeText
import coil.clear
import coil.load
import nu.veldezo.event_core.data.model.ListUpdate
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import com.mylaps.eventapp.westminster.databinding.ItemUpdateGeneralBinding
import app.ui.setItemClickListener

class ImageViewHolder(
    private val binding: ItemUpdateGeneralBinding,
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

    /** Shows a general update: its image, title, text, publishing time and whether it is sponsored. */
    fun bind(update: ListUpdate.General) {
        unbind()
        // With no image URL nothing is loaded and the image view is hidden; unbind has already
        // cleared it, so a recycled holder shows nothing stale.
        update.imageUrl?.let { binding.image.load(it) }
        binding.image.isVisible = update.imageUrl != null
        binding.sponsored.isVisible = update.sponsored
        binding.title.text = update.title
        binding.subtitle.text = update.subtitle
        binding.time.text = update.publishedFrom.toTimeText(binding.root.context)
    }

    companion object {
        /**
         * Inflates without attaching, because the RecyclerView adds the view itself.
         */
        fun create(parent: RecyclerView, listener: (Int) -> Unit) =
            ImageViewHolder(ItemUpdateGeneralBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }
}
