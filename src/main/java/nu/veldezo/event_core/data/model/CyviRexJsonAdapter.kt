/*
 * Reads and writes CyviRex as a JSON object with keys id and pin through Moshi. fromJson matches
 * each name against a fixed options table, skips unknown keys and requires a non-null id. toJson
 * writes both keys in that order and hands pin to its adapter even when it is null.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CyviRexJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CyviRex>() {

    /**
     * selectName returns the position in this list, so 0 is id and 1 is pin in the when below; a
     * name that matches nothing gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "pin")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "pin"
    )

    override fun fromJson(reader: JsonReader): CyviRex {
        var id: Long? = null
        var pin: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    pin = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // An id given as null has already failed while reading; an absent id fails here, after the
        // object is closed. A missing or null pin stays null.
        return CyviRex(id = id ?: throw Util.missingProperty("id", "id", reader), pin = pin)
    }

    override fun toJson(writer: JsonWriter, value_: CyviRex?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("pin")
        stringAdapter.toJson(writer, value_.pin)

        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CyviRex").append(')')
    }

}
