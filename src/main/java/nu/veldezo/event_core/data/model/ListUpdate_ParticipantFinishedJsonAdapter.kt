/*
 * Converts a ListUpdate.ParticipantFinished to and from a JSON object with the keys title,
 * participant and published_from. fromJson matches each key against options by index and hands the
 * value to the adapter for that field's type. It builds the object only after the closing brace,
 * so keys may arrive in any order. toJson writes the three keys in a fixed order through the same
 * adapters. The three sub-adapters are looked up once from the Moshi instance when the adapter is
 * constructed, and are then reused on every call.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class ListUpdate_ParticipantFinishedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ListUpdate.ParticipantFinished>() {
    /**
     * The index order here is what the when branches in fromJson match on: 0 is title, 1 is
     * participant and 2 is published_from.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "participant",
        "published_from")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val participantAdapter: JsonAdapter<Participant> =
        moshi.adapter(Participant::class.java, emptySet(), "participant")

    private val publishedFromAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "published_from")

    override fun fromJson(reader: JsonReader): ListUpdate.ParticipantFinished {
        var title: String? = null
        var participant: Participant? = null
        var publishedFrom: ZonedDateTime? = null
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one; an explicit JSON null for
        // any of the three keys throws rather than being stored.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                1 -> participant = participantAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("participant", "participant", reader)
                2 -> publishedFrom = publishedFromAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("published_from", "published_from", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws a missing-property error
        // instead of building a partial object.
        return ListUpdate.ParticipantFinished(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            participant = participant ?: throw Util.missingProperty("participant", "participant",
                reader),
            publishedFrom = publishedFrom ?: throw Util.missingProperty("published_from",
                "published_from", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ListUpdate.ParticipantFinished?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("participant")
        participantAdapter.toJson(writer, value.participant)
        writer.name("published_from")
        publishedFromAdapter.toJson(writer, value.publishedFrom)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ListUpdate.ParticipantFinished)"
}
