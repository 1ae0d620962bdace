/*
 * DiffUtil callback that compares the adapter's current items with a new list: rows match by
 * sport, and rows whose items are equal are not rebound.
 */
package app.datefilter

import androidx.recyclerview.widget.DiffUtil

class SportDiffCallback(private val adapter: SportAdapter, private val newItems: List<SportItem>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items[oldItemPosition].sport == newItems[newItemPosition].sport
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getNewListSize(): Int = newItems.size

    /**
     * Reads the adapter's own list, so items must be replaced only after the diff.
     */
    override fun getOldListSize(): Int = adapter.items.size
}
