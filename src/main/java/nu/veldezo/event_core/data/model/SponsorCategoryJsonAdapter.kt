/*
 * Reads and writes SponsorCategory JSON with Moshi, using one cached adapter per kind of field.
 * fromJson walks the object's names and records in a bitmask which of the two defaulted fields, id
 * and items, were present. It then builds the object with the plain constructor when both were
 * present. Otherwise it uses Kotlin's default-filling constructor, found by reflection and cached
 * in constructorRef. toJson writes all four fields in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class SponsorCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SponsorCategory>() {

    /**
     * Option indices 0 to 3 match the branches in fromJson, and names not in this list select -1
     * and are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "items", "description")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "id"
    )

    /**
     * Shared by title and description, both of which may be null in JSON.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val sponsorListAdapter: JsonAdapter<List<Sponsor>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Sponsor::class.java),
        emptySet(),
        "items"
    )

    @Volatile
    private var constructorRef: Constructor<SponsorCategory>? = null

    override fun fromJson(reader: JsonReader): SponsorCategory? {
        var id = 0L
        var title: String? = null
        var items: List<Sponsor>? = null
        var description: String? = null
        // All bits start set, meaning "use the default"; reading id clears bit 0 and reading items
        // clears bit 2.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                }

                2 -> {
                    items = sponsorListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    description = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // -1 with bits 0 and 2 cleared is -6, so this branch runs only when both id and items were
        // read; items is then non-null, because bit 2 is cleared only after a non-null read.
        return if (mask == -6) {
            @Suppress("UNCHECKED_CAST")
            SponsorCategory(
                id = id,
                title = title,
                items = items as List<Sponsor>,
                description = description
            )
        } else {
            var ctr = constructorRef
            if (ctr == null) {
                ctr = SponsorCategory::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    MutableList::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctr!!
            }
            // Example: with only id present, mask is -2, bit 2 stays set, and the constructor
            // fills items with emptyList(); the trailing null fills the marker parameter.
            ctr.newInstance(id, title, items, description, mask, null)
        }
    }

    /**
     * Passes a null title or description to stringAdapter rather than omitting the name; a null
     * category throws.
     */
    override fun toJson(writer: JsonWriter, value: SponsorCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("items")
        sponsorListAdapter.toJson(writer, value.items)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SponsorCategory").append(')')
    }
}
