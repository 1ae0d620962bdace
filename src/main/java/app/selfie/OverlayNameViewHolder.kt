/*
 * Holds one overlay-name row and attaches the adapter's handler as its item click listener when
 * created.
 */
package app.selfie

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemOverlayNameBinding
import app.ui.setItemClickListener

class OverlayNameViewHolder(val binding: ItemOverlayNameBinding, handler: (Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        setItemClickListener(handler)
    }
}
