/*
 * Converts RankingMeta to and from JSON with snake_case keys, delegating the participant and the
 * link string to adapters obtained from Moshi. Neither field is required, so fromJson builds the
 * object directly with no missing-key checks or default mask.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class RankingMeta(
 *     val linkedParticipant: Participant?,
 *     val linkedParticipantLink: String?,
 * )
 * ```
 */
class RankingMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankingMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("linked_participant",
        "linked_participant_link")

    private val participantAdapter: JsonAdapter<Participant> =
        moshi.adapter<Participant>(Participant::class.java, emptySet(), "linked_participant")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "linked_participant_link")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RankingMeta").append(')')
    }

    override fun fromJson(reader: JsonReader): RankingMeta {
        // Both stay null when the key is absent or its value is JSON null, which the model
        // accepts.
        var linkedParticipant: Participant? = null
        var linkedParticipantLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> linkedParticipant = participantAdapter.fromJson(reader)
                1 -> linkedParticipantLink = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RankingMeta(
            linkedParticipant = linkedParticipant,
            linkedParticipantLink = linkedParticipantLink
        )
    }

    override fun toJson(writer: JsonWriter, value_: RankingMeta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written on every call, with null values passed through to the field
        // adapters.
        writer.beginObject()
        writer.name("linked_participant")
        participantAdapter.toJson(writer, value_.linkedParticipant)
        writer.name("linked_participant_link")
        stringAdapter.toJson(writer, value_.linkedParticipantLink)
        writer.endObject()
    }
}
