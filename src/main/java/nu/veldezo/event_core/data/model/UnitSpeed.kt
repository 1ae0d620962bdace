/*
 * Offers kilometers or miles per hour, each supplying the unitResId that UnitResource requires.
 */
package nu.veldezo.event_core.data.model

import com.mylaps.eventapp.westminster.R
import units.UnitResource

enum class UnitSpeed(override val unitResId: Int) : UnitResource {
    KILOMETERS_PER_HOUR(R.string.unit_speed_km),
    MILES_PER_HOUR(R.string.unit_speed_miles),
}
