package app.ui

import java.time.ZonedDateTime

/** The time of day as HH:mm, as the timetable shows it */
fun ZonedDateTime?.formatTime(): String = DateFormatter.formatTime(this)
