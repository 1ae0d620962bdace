/*
 * Holds one statistics entry (a sport, a distance and optional start and end times) and renders
 * its duration, or "-" when no start is known.
 */
package nu.veldezo.event_core.data.model

import app.ui.DateFormatter
import java.time.Duration
import java.time.ZonedDateTime
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MellaRelStatsItem(
    val sport: Sport,
    val distance: Double,
    val start: ZonedDateTime? = null,
    val end: ZonedDateTime? = null,
) {
    fun formatDuration(): String {
        return if (start != null) {
            // With no end, the duration runs up to DateFormatter.now(), so an entry without an end
            // shows the time elapsed so far.
            DateFormatter.formatDuration(Duration.between(start,
                end ?: DateFormatter.now()), false)
        } else {
            "-"
        }
    }
}
