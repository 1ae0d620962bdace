package settings2

import androidx.recyclerview.widget.b_2
import androidx.recyclerview.widget.p_2
import app.event.cache.SettingsItem
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment

class SettingsUnitsListListener(private val fragment: SettingsUnitsFragment) : (List<SettingsItem.SettingsUnit>) -> Unit {
    override fun invoke(list: List<SettingsItem.SettingsUnit>) {
        val adapter = fragment.unitsAdapter
        val result = p_2.a(UnitsDiffCallback(adapter, list))
        adapter.units.also {
            it.clear()
            it.addAll(list)
        }
        result.a(b_2(adapter))
    }
}
