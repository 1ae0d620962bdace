/*
 * Persists a chosen unit to the default preferences, writing its name under a key picked by its
 * concrete type: speed, distance or temperature.
 */
package nu.veldezo.event_core.feature.settings.units

import androidx.core.content.edit
import units.UnitResource as UnitType
import app.preferences.AppPreferences
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.data.model.UnitTemperature

class UnitPreferenceSaver : (UnitType) -> Unit {
    override fun invoke(type: UnitType) {
        // Any other unit type matches no branch and writes nothing; edit applies the change
        // without blocking for disk.
        when (type) {
            is UnitSpeed -> AppPreferences.defaultPreferences.edit {
                putString("unit_speed", type.name)
            }

            is UnitDistance -> AppPreferences.defaultPreferences.edit {
                putString("unit_distance", type.name)
            }

            is UnitTemperature -> AppPreferences.defaultPreferences.edit {
                putString("unit_temperature", type.name)
            }
        }
    }
}
