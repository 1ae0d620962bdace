/*
 * Converts DateRange to and from a JSON object with keys start, end and isPreset, handing each
 * value to an adapter obtained from Moshi. fromJson reads the fields in any order and records in a
 * bit mask which defaulted parameters appeared. It then calls either the primary constructor or a
 * reflective one that fills in defaults for absent fields. That reflective constructor is looked
 * up once and cached in a volatile field shared by later calls. toJson writes the three keys in
 * fixed order.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class DateRangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DateRange>() {
    /**
     * Positions here are what selectName returns: 0 start, 1 end, 2 isPreset, and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "isPreset")

    private val startAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "start")

    private val endAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "end")

    private val isPresetAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPreset")

    /**
     * Volatile so a lookup on one thread is seen by others; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DateRange>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("DateRange")
        append(')')
    }

    override fun fromJson(reader: JsonReader): DateRange {
        var isPreset: Boolean? = false
        reader.beginObject()

        var start: ZonedDateTime? = null
        var end: ZonedDateTime? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for start fails here, not later as a missing property.
                    start = startAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "start",
                        "start",
                        reader
                    )
                }
                1 -> {
                    end = endAdapter.fromJson(reader)
                    // Bit 1 is cleared even when end is an explicit null, so that null is kept
                    // rather than replaced by the default.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    isPreset = isPresetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPreset",
                        "isPreset",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 1 cleared is -3, and with bit 2 also cleared is -7, so this branch runs only
        // when both end and isPreset were read.
        if (mask0 == -7) {
            // All defaulted parameters were present, so the primary constructor is enough
            return DateRange(
                start = start ?: throw Util.missingProperty("start", "start", reader),
                end = end,
                isPreset = isPreset!!
            )
        } else {
            // Takes the three fields, the mask saying which to default, and a marker; start has no
            // default, so it is still required.
            val localConstructor: Constructor<DateRange> = this.constructorRef
                ?: DateRange::class.java.getDeclaredConstructor(
                    ZonedDateTime::class.java,
                    ZonedDateTime::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // isPreset may still hold its initial false here, but any set mask bit makes the
            // constructor use the declared default instead.
            return localConstructor.newInstance(
                start ?: throw Util.missingProperty("start", "start", reader),
                end,
                isPreset,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DateRange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("start")
        startAdapter.toJson(writer, value_.start)
        writer.name("end")
        endAdapter.toJson(writer, value_.end)
        writer.name("isPreset")
        isPresetAdapter.toJson(writer, value_.isPreset)
        writer.endObject()
    }
}
