/*
 * Pushes a new unit list into the fragment's adapter with per-item change notifications.
 */
package settings2

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.event.cache.SettingsItem
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment

class SettingsUnitsListListener(private val fragment: SettingsUnitsFragment) : (List<SettingsItem.SettingsUnit>) -> Unit {
    override fun invoke(list: List<SettingsItem.SettingsUnit>) {
        val adapter = fragment.unitsAdapter
        // Computed before the list is replaced, because UnitsDiffCallback reads the old items from
        // adapter.units.
        val result = DiffUtil.calculateDiff(UnitsDiffCallback(adapter, list))
        adapter.units.also {
            it.clear()
            it.addAll(list)
        }
        result.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
    }
}
