/*
 * Saves the unit chosen in a group and redraws that group's row so its check mark follows.
 */
package settings2

import units.UnitResource as Marker2

class UnitSelectedListener(private val adapter: SettingsUnitsAdapter) : (Int, Marker2) -> Unit {
    override fun invoke(position: Int, type: Marker2) {
        adapter.onUnitSelected(type)
        adapter.notifyItemChanged(position)
    }
}
