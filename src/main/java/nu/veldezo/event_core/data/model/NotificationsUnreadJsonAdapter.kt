/*
 * Reads and writes NotificationsUnread as a JSON object with one integer key, count. fromJson
 * ignores every other key and rejects a null count and a missing count with separate errors.
 * toJson writes the single key back.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class NotificationsUnreadJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationsUnread>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "count"
    )

    val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")

    override fun fromJson(reader: JsonReader): NotificationsUnread {

        var count: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {

            // Index 0 is count, the only entry in options; any other key returns -1 and is
            // skipped. For example, {"count":3,"x":1} yields count 3.
            when (reader.selectName(options)) {

                0 -> {
                    count = countAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing count throws here, and a JSON null was already rejected inside the loop, so
        // zero must be sent explicitly as 0.
        return NotificationsUnread(count = count ?: throw Util.missingProperty("count", "count", reader))
    }

    override fun toJson(writer: JsonWriter, value: NotificationsUnread?) {

        // Null is refused instead of being written; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter")
        append('(')
        append("NotificationsUnread")
        append(')')
    }
}
