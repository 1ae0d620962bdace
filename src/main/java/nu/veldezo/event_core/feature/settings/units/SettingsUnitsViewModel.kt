/*
 * Supplies a fixed list with one unit group offering kilometers and miles, each a display string
 * paired with its UnitDistance value.
 */
package nu.veldezo.event_core.feature.settings.units

import androidx.lifecycle.MutableLiveData
import app.event.cache.EventUnit
import app.event.cache.SettingsItem
import base.BaseViewModel
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.UnitDistance

class SettingsUnitsViewModel : BaseViewModel() {
    /**
     * Has a value from construction, so observers get it on first observe; nothing here changes
     * it.
     */
    val unitOptions = MutableLiveData(
        listOf(
            SettingsItem.SettingsUnit(
                listOf(
                    EventUnit(
                        R.string.settings_unit_distance_kilometers,
                        UnitDistance.KILOMETERS
                    ),
                    EventUnit(
                        R.string.settings_unit_distance_miles,
                        UnitDistance.MILES
                    )
                )
            )
        )
    )
}
