/*
 * Reads and writes a TimetableItem as a JSON object with the keys title, subtitle, time, icon and
 * race_id, using adapters fetched once from the supplied Moshi. TimetableItem has no default
 * values, so fromJson needs no bit mask and no reflection. It gathers values into nullable locals,
 * skips unknown keys, then builds the item directly, throwing if any required key is absent.
 * toJson writes all five keys in the order of options.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime
import kotlin.collections.emptySet

class TimetableItemJsonAdapter constructor(
    moshi: Moshi,
) : JsonAdapter<TimetableItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "subtitle", "time", "icon", "race_id")
    /**
     * One adapter serves both title and subtitle because they share a type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")
    /**
     * The lookup happens in the constructor, so the Moshi passed in must already be able to supply
     * a ZonedDateTime adapter when this class is built.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
            moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java, emptySet(), "time")
    private val iconAdapter: JsonAdapter<Icon?> = moshi.adapter<Icon?>(Icon::class.java, emptySet(),
            "icon")
    /**
     * race_id in JSON maps to raceId in the model; the other keys keep their property names.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "race_id")
    /**
     * Capacity 35 is 20 characters of prefix plus 15 for (TimetableItem).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter").append('(').append("TimetableItem").append(')')
    }

    override fun fromJson(reader: JsonReader): TimetableItem {
        // Here null means the key was not seen, which is why the required properties reject JSON
        // null at once: a stored null could not be told apart from an absent key.
        var raceId: Int? = null
        var title: String? = null
        var subtitle: String? = null
        var time: ZonedDateTime? = null
        var icon: Icon? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> subtitle = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("subtitle", "subtitle", reader)
                2 -> time = zonedDateTimeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("time", "time", reader)
                // icon alone may be absent or JSON null, and either case leaves it null.
                3 -> icon = iconAdapter.fromJson(reader)
                4 -> raceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("race_id",
                        "race_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked in argument order, so if both title and race_id are missing,
        // the exception names title.
        return TimetableItem(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            icon = icon,
            raceId = raceId ?: throw Util.missingProperty("race_id", "race_id", reader)
        )
    }

    /**
     * Every key is written, including icon, through the same adapters fromJson reads with.
     */
    override fun toJson(writer: JsonWriter, value_: TimetableItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("time")
        zonedDateTimeAdapter.toJson(writer, value_.time)
        writer.name("icon")
        iconAdapter.toJson(writer, value_.icon)
        writer.name("race_id")
        intAdapter.toJson(writer, value_.raceId)
        writer.endObject()
    }
}
