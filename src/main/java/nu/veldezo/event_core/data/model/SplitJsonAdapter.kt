/*
 * Converts Split objects to and from JSON objects with the keys split_name, pace, percentage and
 * passing, each handled by a sub-adapter for its value type. fromJson reads the keys in any order
 * and skips unknown ones. All four must be present and non-null before the constructor is called.
 * toJson writes them back in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Duration

/**
 * Generated JSON adapter for Split(
 *     val splitName: String,
 *     val pace: Long,
 *     val percentage: Double,
 *     val passing: Duration,
 * )
 */
public class SplitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Split>() {
    /**
     * Positions in this list are the branch numbers 0 to 3 matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "split_name",
        "pace",
        "percentage",
        "passing",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "split_name",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "pace",
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "percentage",
    )

    /**
     * Duration has no JSON form of its own, so its encoding comes entirely from whatever adapter
     * the Moshi instance supplies. If none is available, creating this adapter fails.
     */
    private val durationAdapter: JsonAdapter<Duration> = moshi.adapter(
        Duration::class.java,
        emptySet(),
        "passing",
    )

    override fun fromJson(reader: JsonReader): Split {
        var splitName: String? = null
        var pace: Long? = null
        var percentage: Double? = null
        var passing: Duration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null for any of the four keys throws unexpectedNull at once. A repeated key
                // keeps the last value read.
                0 -> splitName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "split_name",
                    "split_name",
                    reader,
                )

                1 -> pace = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pace",
                    "pace",
                    reader,
                )

                2 -> percentage = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "percentage",
                    "percentage",
                    reader,
                )

                3 -> passing = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "passing",
                    "passing",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required value that never appeared throws missingProperty, checked in argument
        // order. For example, if both pace and passing are absent, the error names pace.
        return Split(
            splitName = splitName ?: throw Util.missingProperty("split_name", "split_name", reader),
            pace = pace ?: throw Util.missingProperty("pace", "pace", reader),
            percentage = percentage ?: throw Util.missingProperty("percentage", "percentage", reader),
            passing = passing ?: throw Util.missingProperty("passing", "passing", reader),
        )
    }

    /**
     * Every field of Split is non-null, so all four keys are always written.
     */
    override fun toJson(writer: JsonWriter, value_: Split?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("split_name")
        stringAdapter.toJson(writer, value_.splitName)
        writer.name("pace")
        longAdapter.toJson(writer, value_.pace)
        writer.name("percentage")
        doubleAdapter.toJson(writer, value_.percentage)
        writer.name("passing")
        durationAdapter.toJson(writer, value_.passing)
        writer.endObject()
    }

    /**
     * The capacity of 27 is the exact length: 21 for the prefix, 5 for Split and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Split").append(')')
    }
}
