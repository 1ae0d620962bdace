package app.util

import kotlin.math.roundToInt

/** A percentage (0 to 100) as a progress bar's whole-number progress */
fun Double.toProgress(): Int = roundToInt().coerceIn(0, 100)
