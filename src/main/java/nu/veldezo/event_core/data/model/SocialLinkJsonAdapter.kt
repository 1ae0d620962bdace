/*
 * Converts SocialLink objects to and from JSON objects with the keys icon, name and url. fromJson
 * fills nullable locals in any key order, skips unknown keys, and builds the object after the
 * closing brace. name and url must be present and non-null, while icon may be missing or null.
 * toJson writes the three keys in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for SocialLink(
 *     val icon: Icon?,
 *     val name: String,
 *     val url: String,
 * )
 */
public class SocialLinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SocialLink>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "icon",
        "name",
        "url",
    )

    /**
     * The Moshi instance must be able to supply an adapter for Icon, or creating this adapter
     * fails. Its result is stored without a null check.
     */
    private val iconAdapter: JsonAdapter<Icon?> = moshi.adapter(
        Icon::class.java,
        emptySet(),
        "icon",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    override fun fromJson(reader: JsonReader): SocialLink {
        var icon: Icon? = null
        var name: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> icon = iconAdapter.fromJson(reader)
                // name and url share stringAdapter. JSON null for either throws at once, and a
                // repeated key keeps the last value.
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url",
                    "url",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SocialLink(
            icon = icon,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    /**
     * Rejects a null SocialLink outright. Callers that must write null need the nullSafe() wrapper
     * of this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SocialLink?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("icon")
        iconAdapter.toJson(writer, value_.icon)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * The capacity of 32 is the exact length: 21 for the prefix, 10 for SocialLink and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SocialLink").append(')')
    }
}
