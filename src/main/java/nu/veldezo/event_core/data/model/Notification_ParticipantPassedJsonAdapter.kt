/*
 * Converts Notification.ParticipantPassed to and from a JSON object. The nested "participant"
 * object is delegated to whatever Participant adapter the constructor's Moshi supplies. fromJson
 * collects fields into locals in any key order and builds the result once the object closes.
 * toJson emits the keys in the same fixed order as the options list.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.ZonedDateTime

class Notification_ParticipantPassedJsonAdapter(moshi: Moshi) : JsonAdapter<Notification.ParticipantPassed>() {
    /**
     * The when branches in fromJson match these positions: "participant" is 2 and "read_at" is 4,
     * so entries must not be reordered without updating the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "participant",
        "created_at", "read_at")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Unlike the scalar adapters, this one comes from the Moshi instance, so its parsing rules
     * belong to whatever Participant adapter is registered there.
     */
    private val participantAdapter: JsonAdapter<Participant> =
        moshi.adapter(Participant::class.java, emptySet(), "participant")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "created_at")

    private val zonedDateTimeNullableAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "read_at")

    /**
     * A repeated key keeps the last value. A required field given as JSON null fails immediately,
     * while one that is missing fails after the closing brace.
     */
    override fun fromJson(reader: JsonReader): Notification.ParticipantPassed {
        var id: Long? = null
        var title: String? = null
        var participant: Participant? = null
        var createdAt: ZonedDateTime? = null
        var readAt: ZonedDateTime? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)

                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("title", "title", reader)

                2 -> participant = participantAdapter.fromJson(reader)
                    ?: throw unexpectedNull("participant", "participant", reader)

                3 -> createdAt = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw unexpectedNull("created_at", "created_at", reader)

                // read_at is the only optional field here. It remains null when absent or
                // explicitly null.
                4 -> readAt = zonedDateTimeNullableAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local still null at this point was never supplied, and the first one
        // checked in argument order decides the error.
        return Notification.ParticipantPassed(
            id = id ?: throw missingProperty("id", "id", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            participant = participant ?: throw missingProperty("participant", "participant", reader),
            createdAt = createdAt ?: throw missingProperty("created_at", "created_at", reader),
            readAt = readAt,
        )
    }

    /**
     * The null check comes first, so beginObject is never called for a null value and no partial
     * object is written.
     */
    override fun toJson(writer: JsonWriter, value_: Notification.ParticipantPassed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("participant")
        participantAdapter.toJson(writer, value_.participant)
        writer.name("created_at")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("read_at")
        zonedDateTimeNullableAdapter.toJson(writer, value_.readAt)
        writer.endObject()
    }

    /**
     * The capacity of 52 matches the label exactly: 21 for the prefix, 30 for
     * "Notification.ParticipantPassed" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("Notification.ParticipantPassed").append(')')
        }
}
