/*
 * Models a span between optional start and end times and renders its length as text.
 */
package app.event.cache

import app.ui.DateFormatter
import java.time.Duration
import java.time.ZonedDateTime

data class MellaRelStatsTransition(
    val start: ZonedDateTime? = null,
    val end: ZonedDateTime? = null
) {
    /**
     * A missing start gives "-". A missing end measures up to now, and a zero length also gives
     * "-".
     */
    fun formatDuration() = if (start == null) "-" else {
        val now = DateFormatter.now()
        val duration = Duration.between(start, end ?: now)
        if (duration == Duration.ZERO) "-" else DateFormatter.formatDuration(
            duration,
            false
        )
    }
}
