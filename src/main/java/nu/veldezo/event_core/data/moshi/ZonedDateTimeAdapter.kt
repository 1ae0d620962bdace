package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * De- / Serializer for [com.squareup.moshi.Moshi] to translate to [ZonedDateTime]
 */
class ZonedDateTimeAdapter {

    /**
     * Deserializes a [String] to a [ZonedDateTime]
     * @param time String
     */
    @FromJson
    fun fromJson(time: String?): ZonedDateTime? {
        return time?.let { t ->
            ZonedDateTime.parse(t, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                .withZoneSameInstant(ZoneOffset.UTC)
        }
    }

    /**
     * Serializes a [ZonedDateTime] to a [String]
     * @param time ZonedDateTime
     */
    @ToJson
    fun toJson(time: ZonedDateTime?): String? {
        return time?.withZoneSameInstant(ZoneOffset.UTC)
            ?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }
}
