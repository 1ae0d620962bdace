/*
 * Reads and writes FollowingResponse as a JSON object keyed linked_participant and participants,
 * passing each value to an adapter taken from the Moshi instance at construction. fromJson walks
 * the object once and records in a bit mask which keys it saw. It then calls the constructor
 * directly when both keys were seen, or else a cached reflective constructor that takes the mask.
 * toJson emits both keys in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class FollowingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FollowingResponse>() {

    /**
     * Positions here are the cases matched in fromJson: 0 is linked_participant, 1 is
     * participants.
     */
    private val options = JsonReader.Options.of("linked_participant", "participants")

    private val linkedParticipantAdapter: JsonAdapter<Participant?> =
        moshi.adapter(Participant::class.java, emptySet(), "linked_participant")

    private val participantsAdapter: JsonAdapter<List<Participant>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Participant::class.java),
            emptySet(), "participants",
        )

    @Volatile
    private var constructorRef: Constructor<FollowingResponse>? = null

    override fun fromJson(reader: JsonReader): FollowingResponse {
        var linkedParticipant: Participant? = null
        var participants: List<Participant>? = null
        // Starts with every bit set; bit 0 is cleared once linked_participant is read, bit 1 once
        // participants is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and still counts as present, since the
                    // mask bit is cleared either way.
                    linkedParticipant = linkedParticipantAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    participants = participantsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "participants", "participants", reader
                        )
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Unknown keys are dropped together with their values, so extra server fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared, so both keys were seen; with only participants
        // present the mask is -3 and the else branch runs.
        return if (mask == -4) {
            FollowingResponse(
                linkedParticipant = linkedParticipant,
                participants = participants!!,
            )
        } else {
            // Kotlin's default-arguments constructor takes parameters whose mask bits are still
            // set from their declared defaults; the trailing null fills the marker parameter.
            val ctor = constructorRef ?: FollowingResponse::class.java.getDeclaredConstructor(
                Participant::class.java, List::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java,
            ).also { constructorRef = it }
            ctor.newInstance(linkedParticipant, participants, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FollowingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always named; a null linkedParticipant still goes through its adapter, and
        // the writer's serializeNulls setting decides whether it appears.
        writer.name("linked_participant")
        linkedParticipantAdapter.toJson(writer, value.linkedParticipant)
        writer.name("participants")
        participantsAdapter.toJson(writer, value.participants)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FollowingResponse)"
}
