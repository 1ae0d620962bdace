/*
 * Converts LastPassing to and from a JSON object keyed distance_from_start, passing_time and
 * delayed_time. Values are gathered into nullable locals in any key order, unknown keys are
 * skipped, and the object is built after the closing brace. distance_from_start and passing_time
 * are required and fail on null or absence. delayed_time may be null or missing and then stays
 * null.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Duration
import java.time.ZonedDateTime

class LastPassingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LastPassing>() {

    private val options = JsonReader.Options.of(
        "distance_from_start", "passing_time", "delayed_time",
    )

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "distance_from_start")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "passing_time")

    /**
     * Typed as nullable because delayed_time is optional; like ZonedDateTime, Duration needs an
     * adapter registered with Moshi for this lookup to succeed.
     */
    private val durationAdapter: JsonAdapter<Duration?> =
        moshi.adapter(Duration::class.java, emptySet(), "delayed_time")

    override fun fromJson(reader: JsonReader): LastPassing {
        var distanceFromStart: Double? = null
        var passingTime: ZonedDateTime? = null
        var delayedTime: Duration? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> distanceFromStart = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "distance_from_start", "distance_from_start", reader
                )

                1 -> passingTime = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "passing_time", "passing_time", reader
                )

                // No null check here, unlike the other two keys, so an explicit null overwrites
                // any earlier value for this key.
                2 -> delayedTime = durationAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // delayed_time has no fallback; when absent it keeps its initial null.
        return LastPassing(
            distanceFromStart = distanceFromStart ?: throw Util.missingProperty(
                "distance_from_start", "distance_from_start", reader
            ),
            passingTime = passingTime ?: throw Util.missingProperty(
                "passing_time", "passing_time", reader
            ),
            delayedTime = delayedTime,
        )
    }

    override fun toJson(writer: JsonWriter, value: LastPassing?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("distance_from_start")
        doubleAdapter.toJson(writer, value.distanceFromStart)
        writer.name("passing_time")
        zonedDateTimeAdapter.toJson(writer, value.passingTime)
        // delayed_time is always named even when null, and whether it appears in the output then
        // depends on the writer's serializeNulls setting.
        writer.name("delayed_time")
        durationAdapter.toJson(writer, value.delayedTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LastPassing)"
}
