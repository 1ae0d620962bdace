/*
 * Converts between JSON objects and ExploreHeaderComponent.Map using Moshi. One delegate adapter
 * is looked up per value type. The string adapter is shared by title, subtitle and url, and the
 * color adapter by the three color keys. fromJson collects each recognised key into a local, skips
 * unknown keys, and builds the Map only after the object closes. toJson writes all ten keys in a
 * fixed order. Only button_title is required, so a JSON null or a missing key for it fails the
 * read.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ExploreHeaderComponent_MapJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExploreHeaderComponent.Map>() {
  /**
   * selectName returns a key's position in this list, so the numbered when branches in fromJson
   * depend on this exact order; adding or reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "race",
      "title",
      "subtitle",
      "icon",
      "icon_color",
      "text_color",
      "background_color",
      "button_title",
      "action",
      "url",
  )

  private val raceAdapter: JsonAdapter<Race?> = moshi.adapter<Race?>(Race::class.java, emptySet(), "race")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "title")

  private val iconAdapter: JsonAdapter<Icon?> = moshi.adapter<Icon?>(Icon::class.java, emptySet(), "icon")

  private val headerButtonColorAdapter: JsonAdapter<HeaderButtonColor?> =
    moshi.adapter<HeaderButtonColor?>(
        HeaderButtonColor::class.java,
        emptySet(),
        "icon_color",
    )

  /**
   * Typed as non-null String for the required button_title, unlike the nullable stringAdapter used
   * for the optional text keys.
   */
  private val buttonTitleAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "button_title")

  private val actionAdapter: JsonAdapter<ButtonAction?> =
    moshi.adapter<ButtonAction?>(ButtonAction::class.java, emptySet(), "action")

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("ExploreHeaderComponent.Map").append(')') 
  }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value. An absent key
   * leaves its local null, and every property is passed explicitly, so the constructor's own
   * defaults, if any, are never used.
   */
  override fun fromJson(reader: JsonReader): ExploreHeaderComponent.Map {
    var race: Race? = null
    var title: String? = null
    var subtitle: String? = null
    var icon: Icon? = null
    var iconColor: HeaderButtonColor? = null
    var textColor: HeaderButtonColor? = null
    var backgroundColor: HeaderButtonColor? = null
    var buttonTitle: String? = null
    var action: ButtonAction? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> race = raceAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> subtitle = stringAdapter.fromJson(reader)
        3 -> icon = iconAdapter.fromJson(reader)
        4 -> iconColor = headerButtonColorAdapter.fromJson(reader)
        5 -> textColor = headerButtonColorAdapter.fromJson(reader)
        6 -> backgroundColor = headerButtonColorAdapter.fromJson(reader)
        // An explicit JSON null fails here at once with unexpectedNull, while a key that never
        // appears is caught after endObject by missingProperty.
        7 -> buttonTitle = buttonTitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button_title",
            "button_title", reader)
        8 -> action = actionAdapter.fromJson(reader)
        9 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects and arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExploreHeaderComponent.Map(
        race = race,
        title = title,
        subtitle = subtitle,
        icon = icon,
        iconColor = iconColor,
        textColor = textColor,
        backgroundColor = backgroundColor,
        buttonTitle = buttonTitle ?: throw Util.missingProperty("button_title", "button_title",
            reader),
        action = action,
        url = url,
    )
  }

  /**
   * A null Map is rejected rather than written, so callers who need JSON null must wrap this
   * adapter with nullSafe(). Null properties go to their delegates, so whether they appear as JSON
   * null depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, `value`: ExploreHeaderComponent.Map?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("race")
    raceAdapter.toJson(writer, value.race)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("icon")
    iconAdapter.toJson(writer, value.icon)
    writer.name("icon_color")
    headerButtonColorAdapter.toJson(writer, value.iconColor)
    writer.name("text_color")
    headerButtonColorAdapter.toJson(writer, value.textColor)
    writer.name("background_color")
    headerButtonColorAdapter.toJson(writer, value.backgroundColor)
    writer.name("button_title")
    buttonTitleAdapter.toJson(writer, value.buttonTitle)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
