/*
 * Reads and writes ListShortcut as a JSON object with the keys id, icon, type, title, subtitle and
 * url. fromJson walks the object once and gathers each known key into a local variable. It builds
 * the ListShortcut only after the object is closed, so the required id and type are checked last.
 * toJson writes all six keys in a fixed order. Delegate adapters are fetched once from the given
 * Moshi, and one nullable String adapter serves title, subtitle and url.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ListShortcutJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListShortcut>() {
  /**
   * selectName returns a name's position in this list, and the when branches in fromJson rely on
   * that order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "icon", "type", "title", "subtitle", "url")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val iconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(),
      "icon")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = "GeneratedJsonAdapter(${"ListShortcut"})"

  override fun fromJson(reader: JsonReader): ListShortcut {
    var id: Long? = null
    var icon: Icon? = null
    var type: String? = null
    var title: String? = null
    var subtitle: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value. A null read for id or type raises
        // unexpectedNull at once, while null is kept for icon, title, subtitle and url.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> icon = iconAdapter.fromJson(reader)
        2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> title = stringAdapter.fromJson(reader)
        4 -> subtitle = stringAdapter.fromJson(reader)
        5 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":5,"type":"link","x":1} skips x and yields id 5, type "link" and null for the
    // other four fields; if id or type is absent, missingProperty is thrown.
    return ListShortcut(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        icon = icon,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title,
        subtitle = subtitle,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value_: ListShortcut?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("icon")
    iconAdapter.toJson(writer, value_.icon)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
