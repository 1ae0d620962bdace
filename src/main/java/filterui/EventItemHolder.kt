/*
 * Item holder built on the binding's linear layout that registers the given Int-taking click
 * listener through setItemClickListener at construction.
 */
package filterui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VariantLayoutBinding
import app.datefilter.DateRangeClickListener
import app.ui.setItemClickListener

class EventItemHolder(
    val binding: VariantLayoutBinding,
    clickListener: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.asLinearLayout()) {
    init {
        setItemClickListener(clickListener)
    }
}
