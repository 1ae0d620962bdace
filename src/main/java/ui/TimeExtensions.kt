package ui

import app.ui.DateFormatter
import java.time.Duration
import java.time.ZonedDateTime

/**
 * All these helpers go through DateFormatter, so they follow its clock and formatting.
 */
fun currentDateTime(): ZonedDateTime = DateFormatter.now()

fun ZonedDateTime.toEpochMillis(): Long = DateFormatter.toEpochMillis(this)

fun Duration.isNegativeDuration(): Boolean = DateFormatter.isElapsed(this)

/** The elapsed time as H:mm:ss, or mm:ss under an hour unless [full] */
fun Duration.formatElapsed(full: Boolean): String = DateFormatter.formatDuration(this, full)
