package extensions

import android.content.Context
import app.ui.formatDistance
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.UnitDistance
import kotlin.math.roundToInt

/**
 * The distance in meters in [unitDistance] with its unit; under one kilometer or mile it is given in meters or feet
 * when [withMeterThreshold] is set.
 */
fun Double.formatDistance(context: Context, withMeterThreshold: Boolean, unitDistance: UnitDistance): String =
    if (withMeterThreshold && this < unitDistance.length) {
        when (unitDistance) {
            UnitDistance.KILOMETERS -> context.getString(R.string.general_amount_meters, roundToInt())
            UnitDistance.MILES -> context.getString(R.string.general_amount_feet, (this * 3.2808).roundToInt())
        }
    } else {
        formatDistance(context, showUnit = true, unit = unitDistance)
    }
