/*
 * Converts ParticipantProfile to and from a JSON object with the keys avatar_url and is_private.
 * Only is_private is required. A null is_private throws while the keys are being read, and a
 * missing one throws after endObject. A null or absent avatar_url simply yields a null avatarUrl.
 * Unknown keys are skipped, and toJson writes both keys in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ParticipantProfileJsonAdapter(moshi: Moshi) : JsonAdapter<ParticipantProfile>() {

    /**
     * Index 0 is "avatar_url" and index 1 is "is_private". The branches in fromJson match these
     * indices.
     */
    private val options = JsonReader.Options.of("avatar_url", "is_private")

    /**
     * No null check follows its use, so avatar_url accepts a JSON null.
     */
    private val avatarUrlAdapter = moshi.adapter<String>(String::class.java, emptySet(), "avatar_url")

    /**
     * Boolean::class.java is the primitive boolean class, which matches the non-null isPrivate.
     */
    private val isPrivateAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "is_private")

    override fun fromJson(reader: JsonReader): ParticipantProfile {
        var avatarUrl: String? = null
        var isPrivate: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An absent key and an explicit null both leave avatarUrl null, so the two
                    // cases cannot be told apart afterwards.
                    avatarUrl = avatarUrlAdapter.fromJson(reader)
                }
                1 -> {
                    isPrivate = isPrivateAdapter.fromJson(reader)
                    if (isPrivate == null) {
                        throw Util.unexpectedNull("is_private", "is_private", reader)
                    }
                }
                -1 -> {
                    // For an unknown key, both the name and its whole value are skipped, so the
                    // loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so is_private may appear anywhere in the object. If it
        // appears more than once, the last value wins.
        if (isPrivate == null) {
            throw Util.missingProperty("is_private", "is_private", reader)
        }
        return ParticipantProfile(avatarUrl, isPrivate)
    }

    override fun toJson(writer: JsonWriter, value_: ParticipantProfile?) {
        // A null profile throws rather than writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar_url")
        avatarUrlAdapter.toJson(writer, value_.avatarUrl)
        writer.name("is_private")
        isPrivateAdapter.toJson(writer, value_.isPrivate)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 18 for
        // "ParticipantProfile" and 1 for ")".
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("ParticipantProfile").append(')')
        }
    }
}
