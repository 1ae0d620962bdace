package settings2

import androidx.recyclerview.widget.DiffUtil
import app.event.cache.SettingsItem

class UnitsDiffCallback(
    private val adapter: SettingsUnitsAdapter,
    private val newItems: List<SettingsItem.SettingsUnit>
) : DiffUtil.Callback() {
    // same result as the equality check below
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areItemsTheSame(
            oldItemPosition,
            newItemPosition
        )

    // old item equals new item
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        adapter.units[oldItemPosition] == newItems[newItemPosition]

    // size of the new list
    override fun getNewListSize() = newItems.size

    // size of the old list
    override fun getOldListSize() = adapter.units.size
}
