/*
 * Converts Application to and from JSON with the keys "id" and "link_store_android". Reading
 * collects both values before building the object, so the id may come after the link; writing
 * always emits the id first.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApplicationJsonAdapter(moshi: Moshi) : JsonAdapter<Application>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "link_store_android")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "link_store_android"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Application)"

    override fun fromJson(reader: JsonReader): Application {
        reader.beginObject()

        var l: Long? = null
        var str: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null id fails at once through unexpectedNull, while an absent id is
                // caught after the loop through missingProperty; {"id":7} yields Application(7,
                // null).
                0 -> l = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )

                1 -> str = stringAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        return Application(l ?: throw Util.missingProperty("id", "id", reader), str)
    }

    override fun toJson(writer: JsonWriter, value_: Application?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("link_store_android")
        // A null link is handed to the string adapter as null; whether the key is then written
        // depends on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value_.linkStoreAndroid)
        writer.endObject()
    }
}
