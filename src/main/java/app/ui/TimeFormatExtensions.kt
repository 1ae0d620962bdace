package app.ui

import java.time.Duration
import java.time.ZonedDateTime

/** The time of day as HH:mm, as the timetable shows it */
fun ZonedDateTime?.formatTime(): String = DateFormatter.formatTime(this)

/**
 * The duration as days, hours, minutes and seconds, each followed by its letter of [units] ("dhms"); [parts] picks
 * them by bit (1 days, 2 hours, 4 minutes, 8 seconds), and leading parts that are zero are left out unless [showZero].
 */
fun Duration.formatDuration(showZero: Boolean, units: String, parts: Int): String {
    val values = longArrayOf(toDays(), toHours() % 24, toMinutes() % 60, seconds % 60)
    return values.indices.filter { parts and (1 shl it) != 0 }
        .dropWhile { !showZero && values[it] == 0L && it < values.lastIndex }
        .joinToString(" ") { "${values[it]}${units[it]}" }
}
