/*
 * Converts between JSON objects and Follower using Moshi. fromJson collects the five known keys,
 * skips any others, and builds the Follower once the object closes. toJson writes the same five
 * keys in a fixed order. Only id is required, and the four text fields share one nullable string
 * adapter.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FollowerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Follower>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name", "last_name",
      "avatar_url", "event_name")

  /**
   * A primitive long adapter, so a JSON null id fails at once with unexpectedNull; an id that
   * never appears fails after the object ends with missingProperty.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "first_name")

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Follower").append(')') 
  }

  override fun fromJson(reader: JsonReader): Follower {
    var id: Long? = null
    var firstName: String? = null
    var lastName: String? = null
    var avatarUrl: String? = null
    var eventName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each index is the key's position in the options list above.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> firstName = stringAdapter.fromJson(reader)
        2 -> lastName = stringAdapter.fromJson(reader)
        3 -> avatarUrl = stringAdapter.fromJson(reader)
        4 -> eventName = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Follower(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName,
        lastName = lastName,
        avatarUrl = avatarUrl,
        eventName = eventName,
    )
  }

  /**
   * fullName is not written because it is recomputed from the names after reading. A null Follower
   * throws, so wrap with nullSafe() to write JSON null.
   */
  override fun toJson(writer: JsonWriter, `value`: Follower?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("first_name")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("avatar_url")
    stringAdapter.toJson(writer, value.avatarUrl)
    writer.name("event_name")
    stringAdapter.toJson(writer, value.eventName)
    writer.endObject()
  }
}
