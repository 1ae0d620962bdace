/*
 * Maps a header button to and from a JSON object with snake_case names. Every field except
 * button_title is nullable, so a missing or null value leaves it null, whereas button_title must
 * be present and non-null. The three colour fields share one HeaderButtonColor adapter, and fields
 * are read in whatever order they appear.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimelineHeaderComponent_ButtonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimelineHeaderComponent.Button>() {
  /**
   * Order matters: selectName returns the position of a matched name in this list, and the when
   * branches in fromJson rely on these indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "icon_color", "text_color",
      "background_color", "button_title", "action", "url")

  private val nullableIconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(),
      "icon")

  /**
   * The "icon_color" name passed here only labels the lookup; the same instance also decodes
   * text_color and background_color.
   */
  private val nullableHeaderButtonColorAdapter: JsonAdapter<HeaderButtonColor?> =
      moshi.adapter(HeaderButtonColor::class.java, emptySet(), "icon_color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "button_title")

  private val nullableButtonActionAdapter: JsonAdapter<ButtonAction?> =
      moshi.adapter(ButtonAction::class.java, emptySet(), "action")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  override fun fromJson(reader: JsonReader): TimelineHeaderComponent.Button {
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
        0 -> icon = nullableIconAdapter.fromJson(reader)
        1 -> iconColor = nullableHeaderButtonColorAdapter.fromJson(reader)
        2 -> textColor = nullableHeaderButtonColorAdapter.fromJson(reader)
        3 -> backgroundColor = nullableHeaderButtonColorAdapter.fromJson(reader)
        // An explicit null for button_title is rejected immediately, naming the JSON path, while
        // an absent key is caught later, when the object is built.
        4 -> buttonTitle = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("button_title", "button_title", reader)
        5 -> action = nullableButtonActionAdapter.fromJson(reader)
        6 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimelineHeaderComponent.Button(
        icon = icon,
        iconColor = iconColor,
        textColor = textColor,
        backgroundColor = backgroundColor,
        buttonTitle = buttonTitle ?: throw Util.missingProperty("button_title", "button_title",
            reader),
        action = action,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value_: TimelineHeaderComponent.Button?) {
    // Every name is written in a fixed order; whether null fields appear in the output depends on
    // the writer's serializeNulls setting.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    nullableIconAdapter.toJson(writer, value_.icon)
    writer.name("icon_color")
    nullableHeaderButtonColorAdapter.toJson(writer, value_.iconColor)
    writer.name("text_color")
    nullableHeaderButtonColorAdapter.toJson(writer, value_.textColor)
    writer.name("background_color")
    nullableHeaderButtonColorAdapter.toJson(writer, value_.backgroundColor)
    writer.name("button_title")
    stringAdapter.toJson(writer, value_.buttonTitle)
    writer.name("action")
    nullableButtonActionAdapter.toJson(writer, value_.action)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * Gives a readable label; the initial capacity of 52 equals the 21 + 30 + 1 characters of the
   * three appended pieces.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("TimelineHeaderComponent.Button").append(')')
  }
}
