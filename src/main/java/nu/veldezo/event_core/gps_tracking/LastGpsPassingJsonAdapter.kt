/*
 * Reads and writes LastGpsPassing as a JSON object with timeline, time and speed. A missing
 * timeline fails the read. A missing time or speed is filled from the constructor defaults. A bit
 * mask records which fields were read and chooses between a direct constructor call and Kotlin's
 * synthetic defaults constructor.
 */
package nu.veldezo.event_core.gps_tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.TimingLoop

class LastGpsPassingJsonAdapter(moshi: Moshi) : JsonAdapter<LastGpsPassing>() {
    /**
     * The order of these names sets the indices 0, 1 and 2 that the when branches in fromJson
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeline", "time", "speed")

    private val timelineAdapter: JsonAdapter<TimingLoop> = moshi.adapter(TimingLoop::class.java, emptySet(),
        "timeline")

    private val timeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java,
        emptySet(), "time")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "speed")

    @Volatile
    private var constructorRef: Constructor<LastGpsPassing>? = null

    override fun fromJson(reader: JsonReader): LastGpsPassing {
        var timeline: TimingLoop? = null
        var time: ZonedDateTime? = null
        var speed = 0.0
        // All bits start set, which means "use the default". Bit 1 (time) and bit 2 (speed) are
        // cleared once read. Bit 0 belongs to timeline, which has no default, so it stays set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timeline = timelineAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeline",
                        "timeline", reader)
                }

                1 -> {
                    time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                        reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    speed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed",
                        "speed", reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 and 2 cleared is -7 (-1 & ~2 & ~4), meaning both time and speed were
        // present, so the normal constructor can be used.
        if (mask == -7) {
            if (timeline == null) throw Util.missingProperty("timeline", "timeline", reader)
            return LastGpsPassing(
                timeline = timeline,
                time = time as ZonedDateTime,
                speed = speed
            )
        } else {
            // Otherwise the synthetic constructor receives the mask, and each set bit makes it use
            // the default, such as DateFormatter.now() or 0.0, in place of the null or zero passed
            // here.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                    ?: LastGpsPassing::class.java.getDeclaredConstructor(TimingLoop::class.java,
                        ZonedDateTime::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                timeline ?: throw Util.missingProperty("timeline", "timeline", reader),
                time,
                speed,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LastGpsPassing?) {
        if (value == null) {
            // A null value is rejected here. Nullable values need a nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeline")
        timelineAdapter.toJson(writer, value.timeline)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.name("speed")
        doubleAdapter.toJson(writer, value.speed)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LastGpsPassing").append(')')
    }
}
