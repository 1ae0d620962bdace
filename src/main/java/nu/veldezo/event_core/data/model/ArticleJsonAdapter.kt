/*
 * Converts Article to and from a JSON object with eleven snake_case keys. Reading loops over the
 * keys, routes each one by its index in options to a typed adapter, keeps the value in a local
 * variable, and after endObject passes all eleven to the Article constructor by position. Required
 * properties are checked twice: an explicit JSON null fails inside the loop, and an absent key
 * fails after it. Writing emits every key in the same order as the options list.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {
    /**
     * The position of each name is the number selectName returns, so inserting a name shifts every
     * later when branch; for example "published_from" is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "image_url", "title", "subtitle", "contents", "btn_text", "btn_url", "published_from", "featured", "sponsored")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "id"
    )

    private val articleTypeAdapter: JsonAdapter<ArticleType> = moshi.adapter(
        ArticleType::class.java, emptySet(), "type"
    )

    /**
     * Shared by the three nullable strings image_url, btn_text and btn_url, while titleAdapter
     * serves the required title, subtitle and contents.
     */
    private val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "image_url"
    )

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    /**
     * Each adapter is looked up from Moshi once, here at construction, and reused for every read
     * and write, so the Moshi instance passed in must be able to supply adapters for ZonedDateTime
     * and ArticleType.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(
        ZonedDateTime::class.java, emptySet(), "published_from"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "featured"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Article)"

    override fun fromJson(reader: JsonReader): Article {
        reader.beginObject()

        var l: Long? = null
        var articleType: ArticleType? = null
        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        var str4: String? = null
        var str5: String? = null
        var str6: String? = null
        var zonedDateTime: ZonedDateTime? = null
        var bool1: Boolean? = null
        var bool2: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> l = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )

                1 -> articleType = articleTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )

                2 -> str = imageUrlAdapter.fromJson(reader)
                // A required string that is present as null throws unexpectedNull naming its JSON
                // key; {"title":null} fails on title before any later key is read.
                3 -> str2 = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title", reader
                )

                4 -> str3 = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subtitle", "subtitle", reader
                )

                5 -> str4 = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contents", "contents", reader
                )

                // Nullable fields end up null both for an explicit null and for a missing key, and
                // a repeated key keeps only its last value.
                6 -> str5 = imageUrlAdapter.fromJson(reader)
                7 -> str6 = imageUrlAdapter.fromJson(reader)
                8 -> zonedDateTime = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "published_from",
                    "published_from",
                    reader
                )

                9 -> bool1 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "featured", "featured", reader
                )

                10 -> bool2 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sponsored", "sponsored", reader
                )

                else -> {}
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must match Article's constructor: id, type,
        // imageUrl, title, subtitle, contents, btnText, btnUrl, publishedFrom, featured,
        // sponsored. A document lacking, say, "featured" reaches this point with bool1 still null
        // and fails with missingProperty.
        return Article(
            l ?: throw Util.missingProperty(
                "id", "id", reader
            ),
            articleType ?: throw Util.missingProperty(
                "type", "type", reader
            ),
            str,
            str2 ?: throw Util.missingProperty(
                "title", "title", reader
            ),
            str3 ?: throw Util.missingProperty(
                "subtitle", "subtitle", reader
            ),
            str4 ?: throw Util.missingProperty(
                "contents",
                "contents",
                reader
            ),
            str5,
            str6,
            zonedDateTime ?: throw Util.missingProperty(
                "published_from",
                "published_from",
                reader
            ),
            bool1 ?: throw Util.missingProperty(
                "featured", "featured", reader
            ),
            bool2 ?: throw Util.missingProperty(
                "sponsored",
                "sponsored", reader
            )
        )
    }

    /**
     * Throws on a null Article instead of writing JSON null. Nullable fields are passed to their
     * adapters as null, and whether those keys are written then depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Article?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        articleTypeAdapter.toJson(writer, value_.type)
        writer.name("image_url")
        imageUrlAdapter.toJson(writer, value_.imageUrl)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        titleAdapter.toJson(writer, value_.subtitle)
        writer.name("contents")
        titleAdapter.toJson(writer, value_.contents)
        writer.name("btn_text")
        imageUrlAdapter.toJson(writer, value_.btnText)
        writer.name("btn_url")
        imageUrlAdapter.toJson(writer, value_.btnUrl)
        writer.name("published_from")
        zonedDateTimeAdapter.toJson(writer, value_.publishedFrom)
        writer.name("featured")
        booleanAdapter.toJson(writer, value_.featured)
        writer.name("sponsored")
        booleanAdapter.toJson(writer, value_.sponsored)
        writer.endObject()
    }
}
