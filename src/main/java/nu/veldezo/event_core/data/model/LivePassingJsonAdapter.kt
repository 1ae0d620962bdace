/*
 * Converts a LivePassing to and from a JSON object with ten snake_case keys. fromJson reads keys
 * in any order, matches each by its index in options, decodes the value with the adapter for that
 * field's type and keeps it in a nullable local. After the closing brace, every field except
 * delayed_time must have been seen, or it throws. Adapters are looked up once per instance and
 * shared between fields of the same type. toJson writes all ten keys in the same order as options.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Duration
import java.time.ZonedDateTime

class LivePassingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LivePassing>() {
    /**
     * The position of each name is the branch number used in fromJson, so inserting or reordering
     * a name requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chip_code", "participant",
        "passing_time", "speed", "timeline", "timeline_name", "race_id", "distance_from_start", "lap",
        "delayed_time")

    /**
     * Serves both chip_code and timeline_name, since Moshi picks an adapter by type and
     * annotations, and both fields are plain String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "chip_code")

    private val participantAdapter: JsonAdapter<Participant> =
        moshi.adapter(Participant::class.java, emptySet(), "participant")

    private val passingTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "passing_time")

    /**
     * Primitive double adapter reused for both speed and distance_from_start.
     */
    private val speedAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "speed")

    private val timelineAdapter: JsonAdapter<TimingLoop> =
        moshi.adapter(TimingLoop::class.java, emptySet(), "timeline")

    /**
     * Primitive int adapter reused for both race_id and lap.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "race_id")

    /**
     * The only adapter whose result may be null, because delayed_time is the one optional field.
     */
    private val delayedTimeAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
        emptySet(), "delayed_time")

    override fun fromJson(reader: JsonReader): LivePassing {
        var chipCode: String? = null
        var participant: Participant? = null
        var passingTime: ZonedDateTime? = null
        // Primitive fields use boxed nullable locals so that null can mark a key that has not been
        // read yet.
        var speed: Double? = null
        var timeline: TimingLoop? = null
        var timelineName: String? = null
        var raceId: Int? = null
        var distanceFromStart: Double? = null
        var lap: Int? = null
        var delayedTime: Duration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; a JSON null throws for every key except
            // delayed_time.
            when (reader.selectName(options)) {
                0 -> chipCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chip_code",
                    "chip_code", reader)
                1 -> participant = participantAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("participant", "participant", reader)
                2 -> passingTime = passingTimeAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("passing_time", "passing_time", reader)
                3 -> speed = speedAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("speed", "speed", reader)
                4 -> timeline = timelineAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("timeline", "timeline", reader)
                5 -> timelineName = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("timeline_name", "timeline_name", reader)
                6 -> raceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("race_id",
                    "race_id", reader)
                7 -> distanceFromStart = speedAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("distance_from_start", "distance_from_start",
                    reader)
                8 -> lap = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lap", "lap",
                    reader)
                // No null check here: an explicit null, like an absent key, leaves delayedTime
                // null.
                9 -> delayedTime = delayedTimeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local still null here means its key never appeared. The first such field,
        // in this argument order, is the one named as the missing property in the thrown error.
        return LivePassing(
            chipCode = chipCode ?: throw Util.missingProperty("chip_code", "chip_code", reader),
            participant = participant ?: throw Util.missingProperty("participant", "participant",
                reader),
            passingTime = passingTime ?: throw Util.missingProperty("passing_time", "passing_time",
                reader),
            speed = speed ?: throw Util.missingProperty("speed", "speed", reader),
            timeline = timeline ?: throw Util.missingProperty("timeline", "timeline", reader),
            timelineName = timelineName ?: throw Util.missingProperty("timeline_name", "timeline_name",
                reader),
            raceId = raceId ?: throw Util.missingProperty("race_id", "race_id", reader),
            distanceFromStart = distanceFromStart ?: throw Util.missingProperty("distance_from_start",
                "distance_from_start", reader),
            lap = lap ?: throw Util.missingProperty("lap", "lap", reader),
            delayedTime = delayedTime
        )
    }

    override fun toJson(writer: JsonWriter, value: LivePassing?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order. delayed_time is written even when its value is null,
        // and what appears for it is left to delayedTimeAdapter.
        writer.beginObject()
        writer.name("chip_code")
        stringAdapter.toJson(writer, value.chipCode)
        writer.name("participant")
        participantAdapter.toJson(writer, value.participant)
        writer.name("passing_time")
        passingTimeAdapter.toJson(writer, value.passingTime)
        writer.name("speed")
        speedAdapter.toJson(writer, value.speed)
        writer.name("timeline")
        timelineAdapter.toJson(writer, value.timeline)
        writer.name("timeline_name")
        stringAdapter.toJson(writer, value.timelineName)
        writer.name("race_id")
        intAdapter.toJson(writer, value.raceId)
        writer.name("distance_from_start")
        speedAdapter.toJson(writer, value.distanceFromStart)
        writer.name("lap")
        intAdapter.toJson(writer, value.lap)
        writer.name("delayed_time")
        delayedTimeAdapter.toJson(writer, value.delayedTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LivePassing)"
}
