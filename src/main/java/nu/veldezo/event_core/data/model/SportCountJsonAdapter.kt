/*
 * Reads and writes SportCount JSON with Moshi: a Sport key and an integer count. Both fields are
 * required. fromJson rejects a JSON null as soon as it is read, but rejects a missing key only
 * after the whole object is consumed; unknown names are skipped. toJson writes key, then count,
 * and refuses a null SportCount.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class SportCountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SportCount>() {

    private val options: JsonReader.Options = JsonReader.Options.of("key", "count")

    /**
     * The key string is converted by whatever adapter this Moshi instance supplies for Sport.
     */
    private val sportAdapter: JsonAdapter<Sport> = moshi.adapter(
        Sport::class.java,
        emptySet(),
        "key"
    )

    /**
     * Primitive Int adapter; a JSON null for count fails below with unexpectedNull rather than
     * defaulting to zero.
     */
    private val countAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "count"
    )

    override fun fromJson(reader: JsonReader): SportCount? {
        var key: Sport? = null
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    key = sportAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)
                }

                1 -> {
                    count = countAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                }
            }
        }
        reader.endObject()

        // These locals stay null only when their key never appeared, which missingProperty
        // reports.
        return SportCount(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SportCount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        sportAdapter.toJson(writer, value.key)
        writer.name("count")
        countAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SportCount").append(')')
    }
}
