/*
 * Holder built on the background-image binding's linear layout; at construction it wires the given
 * SportClickCallback through setItemClickListener.
 */
package filterui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BackgroundImageBinding
import app.datefilter.SportClickCallback
import app.ui.setItemClickListener

class HeaderViewHolder(val binding: BackgroundImageBinding, clickCallback: SportClickCallback) :
    RecyclerView.ViewHolder(binding.asLinearLayout()) {
    init {
        setItemClickListener(clickCallback)
    }
}
