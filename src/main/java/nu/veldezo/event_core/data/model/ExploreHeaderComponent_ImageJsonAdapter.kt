/*
 * Converts one Image header to and from a JSON object whose keys are snake_case forms of the
 * Kotlin properties. Decoding accepts keys in any order, holds them in local variables, and builds
 * the Image only after the object closes, failing if a required string is null or absent. Encoding
 * names all ten keys in a fixed order. Whether null values actually appear in the output depends
 * on the writer's null-serialization setting.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ExploreHeaderComponent_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreHeaderComponent.Image>() {
    /**
     * Each name's position here is the index that selectName returns and the when branches switch
     * on, so reordering this list without updating the branches would send values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_url", "title", "subtitle", "icon", "icon_color", "text_color", "background_color", "button_title", "action", "url")

    /**
     * Shared by image_url and button_title. Both are required, so a JSON null returned by this
     * adapter is treated as an error rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image_url")

    /**
     * Same String type as stringAdapter, but used for the optional title, subtitle and url, where
     * a JSON null is kept as null. The name argument only labels the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val iconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(), "icon")

    /**
     * One adapter serves icon_color, text_color and background_color.
     */
    private val headerButtonColorAdapter: JsonAdapter<HeaderButtonColor?> = moshi.adapter(HeaderButtonColor::class.java, emptySet(), "icon_color")

    private val buttonActionAdapter: JsonAdapter<ButtonAction?> = moshi.adapter(ButtonAction::class.java, emptySet(), "action")

    /**
     * A key that appears twice simply overwrites the earlier value, because each branch assigns
     * without checking.
     */
    override fun fromJson(reader: JsonReader): ExploreHeaderComponent.Image {
        reader.beginObject()
        var imageUrl: String? = null
        var title: String? = null
        var subtitle: String? = null
        var icon: Icon? = null
        var iconColor: HeaderButtonColor? = null
        var textColor: HeaderButtonColor? = null
        var backgroundColor: HeaderButtonColor? = null
        var buttonTitle: String? = null
        var action: ButtonAction? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    // An explicit null fails here at once. A key that is missing entirely is only
                    // detected after the loop.
                    if (imageUrl == null) {
                        throw Util.unexpectedNull("image_url", "image_url", reader)
                    }
                }

                // Optional fields take whatever the nested adapter returns, including null.
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> subtitle = nullableStringAdapter.fromJson(reader)
                3 -> icon = iconAdapter.fromJson(reader)
                4 -> iconColor = headerButtonColorAdapter.fromJson(reader)
                5 -> textColor = headerButtonColorAdapter.fromJson(reader)
                6 -> backgroundColor = headerButtonColorAdapter.fromJson(reader)
                7 -> {
                    buttonTitle = stringAdapter.fromJson(reader)
                    if (buttonTitle == null) {
                        throw Util.unexpectedNull("button_title", "button_title", reader)
                    }
                }

                8 -> action = buttonActionAdapter.fromJson(reader)
                9 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed along with their whole value, nested objects
                    // included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object before constructing leaves the reader positioned just after this
        // object for the caller.
        reader.endObject()
        // Absent optional keys stay null. For example, {"image_url":"a"} passes the first elvis
        // check and then reaches missingProperty for button_title.
        return ExploreHeaderComponent.Image(imageUrl = imageUrl ?: throw Util.missingProperty("image_url", "image_url", reader), title = title, subtitle = subtitle, icon = icon, iconColor = iconColor, textColor = textColor, backgroundColor = backgroundColor, buttonTitle = buttonTitle ?: throw Util.missingProperty("button_title", "button_title", reader), action = action, url = url)
    }

    override fun toJson(writer: JsonWriter, value: ExploreHeaderComponent.Image?) {
        if (value == null) {
            // Unlike decoding, this adapter refuses a null value; a caller that needs to write
            // nulls must wrap it with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("icon")
        iconAdapter.toJson(writer, value.icon)
        writer.name("icon_color")
        headerButtonColorAdapter.toJson(writer, value.iconColor)
        writer.name("text_color")
        headerButtonColorAdapter.toJson(writer, value.textColor)
        writer.name("background_color")
        headerButtonColorAdapter.toJson(writer, value.backgroundColor)
        writer.name("button_title")
        stringAdapter.toJson(writer, value.buttonTitle)
        writer.name("action")
        buttonActionAdapter.toJson(writer, value.action)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * Text shown when the adapter is printed, for example in debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ExploreHeaderComponent.Image)"
    }
}
