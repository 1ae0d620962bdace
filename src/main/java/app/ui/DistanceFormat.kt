/*
 * Divides the value by the unit's length, rounds half up to at most decimalDigits decimals and
 * appends the unit's string when showUnit.
 */
package app.ui

import android.content.Context
import app.preferences.AppPreferences
import java.math.RoundingMode
import java.text.DecimalFormat
import nu.veldezo.event_core.data.model.UnitDistance

fun Double.formatDistance(
    context: Context,
    showUnit: Boolean = true,
    decimalDigits: Int = 1,
    unit: UnitDistance = AppPreferences.unitDistance
): String {
    // With one digit the pattern is "0.#": 1234.5 over a length of 1000 is 1.2345, printed "1.2";
    // trailing zeros drop, and zero or fewer digits give whole numbers.
    val pattern = if (decimalDigits > 0) "0." + "#".repeat(decimalDigits) else "0"
    val formatter = DecimalFormat(pattern).apply { roundingMode = RoundingMode.HALF_UP }
    val formatted = formatter.format(this / unit.length)
    return if (showUnit) "%s %s".format(formatted, context.getString(unit.unitResId)) else formatted
}
