/*
 * Reads and writes Sponsor JSON with Moshi. fromJson collects four string fields by name, skipping
 * unknown ones, and builds a Sponsor directly, since no field here needs a default. image_url is
 * the only required field. toJson writes all four names in a fixed order and refuses a null
 * Sponsor.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class SponsorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Sponsor>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "category", "image_url", "url")

    /**
     * Shared by name, category and url.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * A separate non-null view of the String adapter, used only for image_url so that a null there
     * can be rejected.
     */
    private val imageUrlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "image_url"
    )

    override fun fromJson(reader: JsonReader): Sponsor? {
        var name: String? = null
        var category: String? = null
        var imageUrl: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader)
                }

                1 -> {
                    category = stringAdapter.fromJson(reader)
                }

                2 -> {
                    // An explicit JSON null for image_url fails here; an absent key fails later
                    // with missingProperty.
                    imageUrl = imageUrlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image_url", "image_url", reader)
                }

                3 -> {
                    url = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // name, category and url stay null when absent or null in JSON, so only image_url can make
        // construction fail.
        return Sponsor(
            name = name,
            category = category,
            imageUrl = imageUrl
                ?: throw Util.missingProperty("image_url", "image_url", reader),
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: Sponsor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("image_url")
        imageUrlAdapter.toJson(writer, value.imageUrl)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Sponsor").append(')')
    }
}
