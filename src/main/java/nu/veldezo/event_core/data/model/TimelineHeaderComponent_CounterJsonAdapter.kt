/*
 * Maps a header counter to and from a JSON object holding a "title" string and a "date_time", both
 * of which must be present and non-null. Decoding the date is delegated to whatever ZonedDateTime
 * adapter the supplied Moshi provides, so the date's text format is set there.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class TimelineHeaderComponent_CounterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimelineHeaderComponent.Counter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "date_time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Moshi has no built-in ZonedDateTime support, so this lookup needs an adapter registered on the
   * Moshi instance; otherwise constructing this adapter throws.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "date_time")

  override fun fromJson(reader: JsonReader): TimelineHeaderComponent.Counter {
    var title: String? = null
    var dateTime: ZonedDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // Null and absence are reported differently: a null here throws unexpectedNull at once,
        // while a missing key throws missingProperty after endObject.
        1 -> dateTime = zonedDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("date_time", "date_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimelineHeaderComponent.Counter(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        dateTime = dateTime ?: throw Util.missingProperty("date_time", "date_time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TimelineHeaderComponent.Counter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("date_time")
    zonedDateTimeAdapter.toJson(writer, value_.dateTime)
    writer.endObject()
  }

  /**
   * The capacity of 53 equals the 21 + 31 + 1 characters that are appended.
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("TimelineHeaderComponent.Counter").append(')')
  }
}
