/*
 * Pairs a string resource id naming a unit with its unit type.
 */
package app.event.cache

import androidx.annotation.StringRes
import units.UnitResource as UnitType

data class EventUnit(
    @StringRes val nameResId: Int,
    val unitType: UnitType,
)
