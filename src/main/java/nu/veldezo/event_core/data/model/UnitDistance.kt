/*
 * For each unit, paceFactor equals length divided by the kilometer's 1000.0; for MILES, 1609.344 /
 * 1000 = 1.609344.
 */
package nu.veldezo.event_core.data.model

import com.mylaps.eventapp.westminster.R
import units.UnitResource

enum class UnitDistance(
    override val unitResId: Int,
    val length: Double,
    val paceFactor: Double,
) : UnitResource {
    KILOMETERS(R.string.unit_distance_km, 1_000.0, 1.0),
    MILES(R.string.unit_distance_miles, 1609.344, 1.609344),
}
