/*
 * Converts BasicStatistics to and from a JSON object with the keys "value" and "subtitle", both
 * required. Reading gathers the two into nullable locals, skips any other key and builds the
 * object only after the closing brace; writing emits value, then subtitle.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BasicStatisticsJsonAdapter(moshi: Moshi) : JsonAdapter<BasicStatistics>() {
    /**
     * Index 0 is value and index 1 is subtitle, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "subtitle")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "value"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "subtitle"
    )

    override fun toString(): String = "GeneratedJsonAdapter(BasicStatistics)"

    override fun fromJson(reader: JsonReader): BasicStatistics {
        reader.beginObject()

        var num: Int? = null
        var str: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null in either field throws unexpectedNull here, and a key that never appears
                // throws missingProperty after the loop; {"value":3,"subtitle":"km"} yields
                // BasicStatistics(3, "km").
                0 -> num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value__", "value", reader
                )

                1 -> str = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subtitle", "subtitle", reader
                )

                else -> {}
            }
        }
        reader.endObject()
        return BasicStatistics(
            num ?: throw Util.missingProperty(
                "value__", "value", reader
            ), str ?: throw Util.missingProperty("subtitle", "subtitle", reader)
        )
    }

    /**
     * Rejects a null BasicStatistics rather than writing JSON null, so any nullable use has to go
     * through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BasicStatistics?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.endObject()
    }
}
