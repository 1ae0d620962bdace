/*
 * Converts a ListUpdate.Sponsors to and from a JSON object whose only known key is sponsors,
 * holding an array of Sponsor. fromJson skips every other key and throws if sponsors is missing or
 * null. toJson writes just that one key.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ListUpdate_SponsorsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ListUpdate.Sponsors>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sponsors")

    /**
     * Built for List<Sponsor> through a parameterized type, so Moshi's collection adapter decodes
     * each array element with the adapter for Sponsor; an empty array yields an empty list, which
     * is accepted.
     */
    private val sponsorsAdapter: JsonAdapter<List<Sponsor>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Sponsor::class.java),
        emptySet(), "sponsors")

    override fun fromJson(reader: JsonReader): ListUpdate.Sponsors {
        var sponsors: List<Sponsor>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated sponsors key replaces the earlier list rather than appending to it.
                0 -> sponsors = sponsorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sponsors",
                    "sponsors", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ListUpdate.Sponsors(
            sponsors = sponsors ?: throw Util.missingProperty("sponsors", "sponsors", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ListUpdate.Sponsors?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sponsors")
        sponsorsAdapter.toJson(writer, value.sponsors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ListUpdate.Sponsors)"
}
