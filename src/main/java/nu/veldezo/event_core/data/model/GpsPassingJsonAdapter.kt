/*
 * Converts GpsPassing to and from a JSON object with the keys timeline_id, participant_id and
 * passing_time. fromJson gathers each key into a nullable local and skips unknown keys. It builds
 * the object only after the closing brace, so keys may arrive in any order. All three properties
 * are required: a JSON null fails at its key, and an absent key fails at construction.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class GpsPassingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GpsPassing>() {

    private val options = JsonReader.Options.of("timeline_id", "participant_id", "passing_time")

    /**
     * One adapter serves both id fields, although the lookup names only timeline_id.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timeline_id")

    /**
     * Moshi needs an adapter registered for ZonedDateTime, because it does not serialize platform
     * classes by reflection, so this lookup at construction fails without one.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "passing_time")

    override fun fromJson(reader: JsonReader): GpsPassing {
        var timelineId: Long? = null
        var participantId: Long? = null
        var passingTime: ZonedDateTime? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Duplicate keys are not rejected; the last value read wins.
                0 -> timelineId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timeline_id", "timeline_id", reader
                )

                1 -> participantId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "participant_id", "participant_id", reader
                )

                2 -> passingTime = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "passing_time", "passing_time", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent fields are checked in declaration order, so the error names the first missing
        // JSON key.
        return GpsPassing(
            timelineId = timelineId ?: throw Util.missingProperty("timeline_id", "timeline_id", reader),
            participantId = participantId ?: throw Util.missingProperty("participant_id", "participant_id", reader),
            passingTime = passingTime ?: throw Util.missingProperty("passing_time", "passing_time", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GpsPassing?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the order fromJson lists them, each through the same adapter used
        // for reading.
        writer.name("timeline_id")
        longAdapter.toJson(writer, value.timelineId)
        writer.name("participant_id")
        longAdapter.toJson(writer, value.participantId)
        writer.name("passing_time")
        zonedDateTimeAdapter.toJson(writer, value.passingTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GpsPassing)"
}
