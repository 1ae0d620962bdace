/*
 * Shows a selfie update as a single photo and reports item clicks through the (Int) callback that
 * init sets up.
 */
package timeline.viewholder

import android.view.LayoutInflater
import app.ui.setItemClickListener
import coil.clear
import coil.load
import nu.veldezo.event_core.data.model.ListUpdate
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import com.mylaps.eventapp.westminster.databinding.ItemUpdateSelfieBinding

class IndexedClickViewHolder(
    private val binding: ItemUpdateSelfieBinding,
    private val onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder {

    init {
        setItemClickListener(onClick)
    }

    override fun unbind() {
        // Clear the previous image
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }

    /** Shows a selfie update's photo. */
    fun bind(selfie: ListUpdate.Selfie) {
        // Clearing first cancels any load still running for an earlier item, so that result does
        // not replace this item's photo.
        unbind()
        binding.image.load(selfie.imageUrl)
    }

    companion object {
        /**
         * Inflates with the parent's context and leaves attaching to the RecyclerView.
         */
        fun create(parent: RecyclerView, onClick: (Int) -> Unit) =
            IndexedClickViewHolder(ItemUpdateSelfieBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)
    }
}
