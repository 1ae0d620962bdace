package settings2

import androidx.recyclerview.widget.p_2
import app.event.cache.SettingsItem

class UnitsDiffCallback(
    private val adapter: SettingsUnitsAdapter,
    private val newItems: List<SettingsItem.SettingsUnit>
) : p_2.b_2() {
    // same result as the equality check below
    override fun a(oldItemPosition: Int, newItemPosition: Int) =
        b(
            oldItemPosition,
            newItemPosition
        )

    // old item equals new item
    override fun b(oldItemPosition: Int, newItemPosition: Int) =
        adapter.units[oldItemPosition] == newItems[newItemPosition]

    // size of the new list
    override fun d() = newItems.size

    // size of the old list
    override fun e() = adapter.units.size
}
