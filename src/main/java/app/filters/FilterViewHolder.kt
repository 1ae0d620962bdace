/*
 * Base for filter-row holders; each subclass renders one FilterItemData through bind.
 */
package app.filters

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import zalvezo.FilterItemData

abstract class FilterViewHolder<T : Any>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(filterItem: FilterItemData)
}
