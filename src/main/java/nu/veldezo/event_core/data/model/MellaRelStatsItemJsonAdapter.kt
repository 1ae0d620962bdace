/*
 * Converts MellaRelStatsItem to and from JSON objects with Moshi, passing each field to an adapter
 * that is obtained from the Moshi instance at construction. Reading walks the object's keys and
 * matches each one against a fixed name list. It holds the values in local nullable variables and
 * builds the item only after the object closes. Sport and distance are required and may not be
 * null, while start and end may be absent or null. Writing emits all four keys in one fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.time.ZonedDateTime
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MellaRelStatsItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MellaRelStatsItem>() {
  /**
   * The index order here fixes the branch numbers in fromJson: 0 is sport, 1 distance, 2 start and
   * 3 end.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sport", "distance", "start", "end")
  private val sportAdapter: JsonAdapter<Sport> = moshi.adapter(Sport::class.java, emptySet(), "sport")
  private val distanceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(),
      "distance")
  /**
   * One adapter serves both start and end because both are ZonedDateTime; the "start" label passed
   * here does not limit it to that field.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java,
      emptySet(), "start")

  override fun fromJson(reader: JsonReader): MellaRelStatsItem {
    var sport: Sport? = null
    var distance: Double? = null
    var start: ZonedDateTime? = null
    var end: ZonedDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options.
      when (reader.selectName(options)) {
        0 -> {
          sport = sportAdapter.fromJson(reader)
          // An explicit JSON null for sport fails here at once, while a missing key is caught only
          // when the item is built.
          if (sport == null) {
            throw Util.unexpectedNull("sport", "sport", reader)
          }
        }
        1 -> {
          distance = distanceAdapter.fromJson(reader)
          if (distance == null) {
            throw Util.unexpectedNull("distance", "distance", reader)
          }
        }
        // start and end accept null, so they need no check.
        2 -> start = zonedDateTimeAdapter.fromJson(reader)
        3 -> end = zonedDateTimeAdapter.fromJson(reader)
        -1 -> {
          // An unknown key is skipped along with its value, so extra fields in the payload do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a required key never appeared, the elvis throws missingProperty. If a key repeats, the
    // later value has overwritten the earlier one.
    return MellaRelStatsItem(
        sport = sport ?: throw Util.missingProperty("sport", "sport", reader),
        distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
        start = start,
        end = end
    )
  }

  override fun toJson(writer: JsonWriter, value: MellaRelStatsItem?) {
    // A null top-level value is rejected; a caller that needs to write nulls must wrap the adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sport")
    sportAdapter.toJson(writer, value.sport)
    writer.name("distance")
    distanceAdapter.toJson(writer, value.distance)
    writer.name("start")
    // Null start and end values are handed to the adapter rather than skipped, so their keys are
    // always written.
    zonedDateTimeAdapter.toJson(writer, value.start)
    writer.name("end")
    zonedDateTimeAdapter.toJson(writer, value.end)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MellaRelStatsItem").append(')')
  }
}
