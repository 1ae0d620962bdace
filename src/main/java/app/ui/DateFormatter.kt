package app.ui

import android.content.Context
import android.text.format.DateFormat
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Formats the app's dates, times and durations in the device's zone and locale.
 */
object DateFormatter {

    fun now(): ZonedDateTime = ZonedDateTime.now()

    fun toEpochMillis(time: ZonedDateTime): Long = time.toInstant().toEpochMilli()

    /** The date as yyyy-MM-dd */
    fun toDateString(time: ZonedDateTime): String = time.format(DateTimeFormatter.ISO_LOCAL_DATE)

    fun isElapsed(duration: Duration): Boolean = duration.isNegative

    fun format(time: ZonedDateTime?, style: FormatStyle = FormatStyle.MEDIUM): String =
        time?.withZoneSameInstant(ZoneId.systemDefault())?.format(DateTimeFormatter.ofLocalizedDate(style)).orEmpty()

    fun formatDate(time: ZonedDateTime?): String = format(time, FormatStyle.MEDIUM)

    /** The time of day as HH:mm */
    fun formatTime(time: ZonedDateTime?): String =
        time?.withZoneSameInstant(ZoneId.systemDefault())?.format(DateTimeFormatter.ofPattern("HH:mm")).orEmpty()

    /** The time of day in the device's 12 or 24 hour setting */
    fun formatTime(time: ZonedDateTime?, context: Context): String =
        if (DateFormat.is24HourFormat(context)) formatTime(time)
        else time?.withZoneSameInstant(ZoneId.systemDefault())?.format(DateTimeFormatter.ofPattern("h:mm a")).orEmpty()

    /** The duration as H:mm:ss, or mm:ss under an hour when [alwaysShowHours] is false */
    fun formatDuration(duration: Duration, alwaysShowHours: Boolean = true): String =
        formatDuration(duration, { _, hours, minutes, seconds, _ ->
            if (alwaysShowHours || hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds)
            else "%02d:%02d".format(minutes, seconds)
        }, true)

    /**
     * Splits the duration into days, hours, minutes, seconds and nanoseconds for [formatter]; the hours take in
     * the days when [foldDays] is true.
     */
    fun formatDuration(
        duration: Duration,
        formatter: (Long, Int, Int, Int, Int) -> String,
        foldDays: Boolean
    ): String {
        val abs = duration.abs()
        val days = if (foldDays) 0L else abs.toDays()
        val hours = if (foldDays) abs.toHours().toInt() else (abs.toHours() % 24).toInt()
        return formatter(days, hours, (abs.toMinutes() % 60).toInt(), (abs.seconds % 60).toInt(), abs.nano)
    }
}
