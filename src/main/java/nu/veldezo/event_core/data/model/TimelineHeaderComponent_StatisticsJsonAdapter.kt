/*
 * Maps a statistics header block to and from JSON with an optional "title" and a required "values"
 * list of BasicStatistics. The title may be missing or null, but values must be present and
 * non-null; an empty array is accepted and yields an empty list.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TimelineHeaderComponent_StatisticsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimelineHeaderComponent.Statistics>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "values")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Types.newParameterizedType builds the List<BasicStatistics> type, so Moshi returns a
   * collection adapter that hands each element to the BasicStatistics adapter.
   */
  private val listOfBasicStatisticsAdapter: JsonAdapter<List<BasicStatistics>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BasicStatistics::class.java),
      emptySet(), "values")

  override fun fromJson(reader: JsonReader): TimelineHeaderComponent.Statistics {
    var title: String? = null
    var values: List<BasicStatistics>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike values, a null or missing title is kept as null without error.
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> values = listOfBasicStatisticsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("values", "values", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after endObject, so a missing values key is reported only once the
    // whole JSON object has been read.
    return TimelineHeaderComponent.Statistics(
        title = title,
        values = values ?: throw Util.missingProperty("values", "values", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TimelineHeaderComponent.Statistics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("values")
    listOfBasicStatisticsAdapter.toJson(writer, value_.values)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
    append("GeneratedJsonAdapter(").append("TimelineHeaderComponent.Statistics").append(')')
  }
}
