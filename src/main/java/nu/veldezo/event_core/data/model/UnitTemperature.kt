/*
 * Offers Celsius or Fahrenheit, each giving UnitResource the resource id it requires through
 * unitResId.
 */
package nu.veldezo.event_core.data.model

import com.mylaps.eventapp.westminster.R
import units.UnitResource

enum class UnitTemperature(override val unitResId: Int) : UnitResource {
    CELSIUS(R.string.unit_temperature_celsius),
    FAHRENHEIT(R.string.unit_temperature_fahrenheit),
}
