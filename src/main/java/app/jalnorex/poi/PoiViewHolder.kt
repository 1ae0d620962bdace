/*
 * Holds the view binding for one POI row and attaches an Int click callback once, when the holder
 * is built, not on each bind.
 */
package app.jalnorex.poi

import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.ItemPoiBinding as VariantRowBinding
import app.ui.setItemClickListener

class PoiViewHolder : RecyclerView.ViewHolder {
    val binding: VariantRowBinding

    constructor(binding: VariantRowBinding, clickListener: (Int) -> Unit) : super(binding.root) {
        this.binding = binding
        setItemClickListener(clickListener)
    }
}
