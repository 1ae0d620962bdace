/*
 * Converts ParticipantEvent to and from a JSON object whose keys are id and name, and both keys
 * are required. fromJson reads the keys in whatever order they come, skips keys it does not know,
 * and builds the event only after endObject, once both values have been seen. toJson writes the
 * two keys back in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ParticipantEventJsonAdapter(moshi: Moshi) : JsonAdapter<ParticipantEvent>() {

    /**
     * Index 0 is "id" and index 1 is "name". These indices are the values that the when branches
     * in fromJson match.
     */
    private val options = JsonReader.Options.of("id", "name")

    private val idAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ParticipantEvent {
        // A null here means "not seen yet". If a key appears twice in the JSON, each read
        // overwrites the last, so the last occurrence wins.
        var id: Long? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, before the rest of the object is
                    // read. An absent key is caught only after endObject.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = nameAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                -1 -> {
                    // selectName returned -1 and left this unknown name unread. So both the name
                    // and its whole value are skipped, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so a required key may appear anywhere in the object.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        return ParticipantEvent(id, name)
    }

    override fun toJson(writer: JsonWriter, value_: ParticipantEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 16 for
        // "ParticipantEvent" and 1 for ")".
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ParticipantEvent").append(')')
        }
    }
}
