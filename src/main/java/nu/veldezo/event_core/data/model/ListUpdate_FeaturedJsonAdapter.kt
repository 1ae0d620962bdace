/*
 * Reads and writes ListUpdate.Featured as a JSON object with the snake_case keys id, image_url,
 * title, subtitle and published_from. fromJson gathers each known key into a local variable and
 * skips any other key. It builds the Featured only after the object is closed, so a missing field
 * is reported by name. Every field is required: a null value fails while reading, and an absent
 * one fails at construction. toJson writes all five keys in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class ListUpdate_FeaturedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListUpdate.Featured>() {
  /**
   * selectName returns the position in this list, 0 for id through 4 for published_from, which the
   * when branches in fromJson rely on.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "image_url", "title", "subtitle", "published_from")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * This non-null String adapter is also used for title and subtitle, so all three fields are read
   * and written the same way.
   */
  private val imageUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "image_url")

  private val publishedFromAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "published_from")

  override fun toString(): String = "GeneratedJsonAdapter(${"ListUpdate.Featured"})"

  override fun fromJson(reader: JsonReader): ListUpdate.Featured {
    var id: Long? = null
    var imageUrl: String? = null
    var title: String? = null
    var subtitle: String? = null
    var publishedFrom: ZonedDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> imageUrl = imageUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image_url",
            "image_url", reader)
        2 -> title = imageUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> subtitle = imageUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
            "subtitle", reader)
        4 -> publishedFrom = publishedFromAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("published_from", "published_from", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The type label that ListUpdateJsonAdapter reads to choose this adapter is among the
          // keys skipped here.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with id 7, image_url, title and subtitle but no published_from throws
    // missingProperty for published_from here. A repeated key keeps only its last value.
    return ListUpdate.Featured(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("image_url", "image_url", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        publishedFrom = publishedFrom ?: throw Util.missingProperty("published_from",
            "published_from", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ListUpdate.Featured?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("image_url")
    imageUrlAdapter.toJson(writer, value_.imageUrl)
    writer.name("title")
    imageUrlAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    imageUrlAdapter.toJson(writer, value_.subtitle)
    writer.name("published_from")
    publishedFromAdapter.toJson(writer, value_.publishedFrom)
    writer.endObject()
  }
}
