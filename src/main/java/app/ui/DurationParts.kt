package app.ui

import java.time.Duration

/**
 * Hands the duration's days, hours, minutes, seconds and nanoseconds to [block]; the hours take in the days when
 * [foldDays] is true.
 */
fun <T> Duration.toDurationParts(block: (Long, Int, Int, Int, Int) -> T, foldDays: Boolean): T {
    val abs = abs()
    val days = if (foldDays) 0L else abs.toDays()
    val hours = if (foldDays) abs.toHours().toInt() else (abs.toHours() % 24).toInt()
    return block(days, hours, (abs.toMinutes() % 60).toInt(), (abs.seconds % 60).toInt(), abs.nano)
}

/** The duration as HH:mm:ss; the hours are left out under an hour unless [isFixed] */
fun Duration.toIsoTimeString(isFixed: Boolean): String =
    toDurationParts({ _, hours, minutes, seconds, _ ->
        if (isFixed || hours > 0) "%02d:%02d:%02d".format(hours, minutes, seconds)
        else "%02d:%02d".format(minutes, seconds)
    }, true)
