package app.ui

import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.FormatStyle

// The DateFormatter functions under the names and forms their callers use

fun now(): ZonedDateTime = DateFormatter.now()

fun ZonedDateTime.toMillis(): Long = DateFormatter.toEpochMillis(this)

fun ZonedDateTime.format(style: FormatStyle): String = DateFormatter.format(this, style)

fun ZonedDateTime.formatDate(style: FormatStyle): String = DateFormatter.format(this, style)

@JvmName("formatDateOf")
fun formatDate(time: ZonedDateTime?, style: FormatStyle): String = DateFormatter.format(time, style)

fun ZonedDateTime.formatTime(): String = DateFormatter.formatTime(this)

/** Hours always shown when [fullDuration], else only when there are any. */
fun Duration.format(fullDuration: Boolean): String = DateFormatter.formatDuration(this, fullDuration)
