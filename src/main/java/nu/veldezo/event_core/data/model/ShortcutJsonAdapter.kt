/*
 * Converts Shortcut objects to and from JSON objects with the keys id, name, subtitle,
 * description, btn_url and btn_text. fromJson collects values into nullable locals in whatever
 * order the keys arrive, then calls the constructor after the object is closed. id, name and
 * subtitle are required and must not be null. The other three may be absent or null. toJson writes
 * all six keys in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for Shortcut(
 *     val id: Long,
 *     val name: String,
 *     val subtitle: String,
 *     val description: String?,
 *     val btnUrl: String?,
 *     val btnText: String?,
 * )
 */
public class ShortcutJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Shortcut>() {
    /**
     * Branch numbers in fromJson are positions in this list, so reordering it changes which field
     * each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "subtitle",
        "description",
        "btn_url",
        "btn_text",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * Its results are stored without a null check, so description, btn_url and btn_text accept
     * JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description",
    )

    override fun fromJson(reader: JsonReader): Shortcut {
        var id: Long? = null
        var name: String? = null
        var subtitle: String? = null
        var description: String? = null
        var btnUrl: String? = null
        var btnText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key given as JSON null fails here with unexpectedNull. If a key
                // appears twice, the later value wins.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                2 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subtitle",
                    "subtitle",
                    reader,
                )

                // No check is made here, so a missing key and an explicit null both leave the
                // field null.
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> btnUrl = nullableStringAdapter.fromJson(reader)
                5 -> btnText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after endObject, so an absent required key is reported through
        // missingProperty once the whole object is consumed. The checks run in argument order: id
        // first, then name, then subtitle.
        return Shortcut(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            description = description,
            btnUrl = btnUrl,
            btnText = btnText,
        )
    }

    /**
     * Rejects a null Shortcut outright. Callers that must write null need the nullSafe() wrapper
     * of this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Shortcut?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("btn_url")
        nullableStringAdapter.toJson(writer, value_.btnUrl)
        writer.name("btn_text")
        nullableStringAdapter.toJson(writer, value_.btnText)
        writer.endObject()
    }

    /**
     * The capacity of 30 is the exact length: 21 for the prefix, 8 for Shortcut and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Shortcut").append(')')
    }
}
