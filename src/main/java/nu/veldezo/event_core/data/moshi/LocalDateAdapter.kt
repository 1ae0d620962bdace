/*
 * Moshi adapter between ISO offset date-time strings and LocalDate, normalised to UTC in both
 * directions.
 */
package nu.veldezo.event_core.data.moshi

import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LocalDateAdapter {
    @FromJson
    fun fromJson(json: String?): LocalDate? {
        return json?.let {
            // The instant is moved to UTC before the date is taken, so a late-evening time at a
            // negative offset yields the following day.
            ZonedDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                .withZoneSameInstant(ZoneOffset.UTC)
                .toLocalDate()
        }
    }

    @ToJson
    fun toJson(date: LocalDate?): String? {
        return date?.atStartOfDay(ZoneOffset.UTC)?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }
}
