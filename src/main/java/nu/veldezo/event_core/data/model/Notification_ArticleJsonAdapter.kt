/*
 * Converts Notification.Article to and from a JSON object with snake_case keys. fromJson fills one
 * local per field as keys arrive and builds the Article only after the whole object is read, so
 * input key order does not matter. toJson writes the fields in one fixed order. The Long, String
 * and date adapters are fetched once from the constructor's Moshi and reused across calls.
 * longAdapter serves both id and article_id, and stringAdapter serves both title and message.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.ZonedDateTime

class Notification_ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Notification.Article>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * keyed on those positions: for example "article_id" yields 4, so reordering this list breaks
     * the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url", "title",
        "message", "article_id", "created_at", "read_at")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringNullableAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "image_url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "created_at")

    private val zonedDateTimeNullableAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "read_at")

    /**
     * Each local stays null until its key is seen, and a repeated key overwrites the earlier
     * value. An explicit JSON null for a required field fails at once, while an absent required
     * field fails only after endObject.
     */
    override fun fromJson(reader: JsonReader): Notification.Article {
        var id: Long? = null
        var imageUrl: String? = null
        var title: String? = null
        var message: String? = null
        var articleId: Long? = null
        var createdAt: ZonedDateTime? = null
        var readAt: ZonedDateTime? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)

                // image_url and read_at are the only fields that accept null. They stay null when
                // absent or when given as JSON null.
                1 -> imageUrl = stringNullableAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("title", "title", reader)

                3 -> message = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("message", "message", reader)

                4 -> articleId = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull("article_id", "article_id", reader)

                5 -> createdAt = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw unexpectedNull("created_at", "created_at", reader)

                6 -> readAt = zonedDateTimeNullableAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local still null here means its key never appeared. The check runs after
        // endObject, so the reader is past the object when the error is built.
        return Notification.Article(
            id = id ?: throw missingProperty("id", "id", reader),
            imageUrl = imageUrl,
            title = title ?: throw missingProperty("title", "title", reader),
            message = message ?: throw missingProperty("message", "message", reader),
            articleId = articleId ?: throw missingProperty("article_id", "article_id", reader),
            createdAt = createdAt ?: throw missingProperty("created_at", "created_at", reader),
            readAt = readAt,
        )
    }

    /**
     * Every key is handed to the writer in the same order as the options list, including the
     * nullable image_url and read_at, so reading never depends on the order that writing produces.
     */
    override fun toJson(writer: JsonWriter, value_: Notification.Article?) {
        // A null Article is refused outright rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("image_url")
        stringNullableAdapter.toJson(writer, value_.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("article_id")
        longAdapter.toJson(writer, value_.articleId)
        writer.name("created_at")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("read_at")
        zonedDateTimeNullableAdapter.toJson(writer, value_.readAt)
        writer.endObject()
    }

    /**
     * The capacity of 42 is the exact label length: 21 characters for the prefix, 20 for
     * "Notification.Article" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("Notification.Article").append(')')
        }
}
