/*
 * Converts a Notification.ParticipantStarted to and from a JSON object, mapping the keys
 * created_at and read_at to the createdAt and readAt properties. Each field goes through a
 * sub-adapter taken from the Moshi instance at construction. fromJson reads keys in any order into
 * local nullables, then checks them and builds the object. toJson writes all five keys in a fixed
 * order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.time.ZonedDateTime

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class Notification_ParticipantStartedJsonAdapter(moshi: Moshi) :
    JsonAdapter<Notification.ParticipantStarted>() {

    /**
     * selectName returns an index into this list, so the when branches in fromJson rely on id
     * being 0 through read_at being 4. Reordering the keys without renumbering the branches would
     * put values into the wrong fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "participant",
        "created_at",
        "read_at"
    )

    /**
     * Each sub-adapter is resolved once per adapter instance and reused by every fromJson and
     * toJson call.
     */
    val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")
    val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    val participantAdapter: JsonAdapter<Participant> =
        moshi.adapter(Participant::class.java, emptySet(), "participant")
    val createdAtAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "created_at")
    /**
     * read_at gets its own adapter even though its type matches created_at, and it is the only
     * field whose null result is accepted.
     */
    val readAtAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "read_at")


    override fun fromJson(reader: JsonReader): Notification.ParticipantStarted {

        // After the loop, null means the key never appeared, or for read_at that it was absent or
        // explicitly null.
        var id: Long? = null
        var title: String? = null
        var participant: Participant? = null
        var createdAt: ZonedDateTime? = null
        var readAt: ZonedDateTime? = null

        reader.beginObject()

        while (reader.hasNext()) {

            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // A key that is present with a JSON null value fails here with unexpectedNull.
                    // An absent key is reported separately with missingProperty after the loop.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    title = titleAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                2 -> {
                    participant = participantAdapter.fromJson(reader)
                    if (participant == null) {
                        throw Util.unexpectedNull("participant", "participant", reader)
                    }
                }

                3 -> {
                    createdAt = createdAtAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("created_at", "created_at", reader)
                    }
                }

                4 -> {
                    // There is no null check here, so a null or absent read_at both yield readAt =
                    // null.
                    readAt = readAtAdapter.fromJson(reader)
                }

                -1 -> {
                    // Both the name and the value of an unknown key are consumed so the reader
                    // stays aligned for the next hasNext. For example, an extra "type": "x" is
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Required fields are checked only here, after endObject, in argument order.
        // {"id":1,"title":"t"} therefore throws missingProperty for participant, the first absent
        // one.
        return Notification.ParticipantStarted(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            participant = participant ?: throw Util.missingProperty("participant", "participant", reader),
            createdAt = createdAt ?: throw Util.missingProperty("created_at", "created_at", reader),
            readAt = readAt
        )
    }

    override fun toJson(writer: JsonWriter, value: Notification.ParticipantStarted?) {

        // Null is rejected instead of being written as JSON null, so a nullable field of this type
        // needs a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        idAdapter.toJson(writer, value.id)

        writer.name("title")
        titleAdapter.toJson(writer, value.title)

        writer.name("participant")
        participantAdapter.toJson(writer, value.participant)

        writer.name("created_at")
        createdAtAdapter.toJson(writer, value.createdAt)

        // The read_at name is written even when readAt is null, which leaves null handling to
        // readAtAdapter.
        writer.name("read_at")
        readAtAdapter.toJson(writer, value.readAt)

        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, for logs and error messages.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter")
        append('(')
        append("Notification.ParticipantStarted")
        append(')')
    }
}
