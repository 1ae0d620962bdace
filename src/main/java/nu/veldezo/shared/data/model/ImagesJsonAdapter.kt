/*
 * Converts Images to and from a JSON object with Moshi. fromJson walks the object's keys, matches
 * each against options by index and reads the value through one shared String adapter. toJson
 * writes both keys back in a fixed order. A null Images is rejected when writing.
 */
package nu.veldezo.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ImagesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Images>() {
  override fun toString(): String = "GeneratedJsonAdapter(Images)"


  /**
   * The index order here is what the when branches in fromJson match on: 0 is thumbnail and 1 is
   * 280x280.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thumbnail", "280x280")

  private val stringAdapter: JsonAdapter<String?>

  init {
    this.stringAdapter = moshi.adapter(String::class.java,
        emptySet(), "thumbnail")
  }

  override fun fromJson(reader: JsonReader): Images {
    // A key missing from the input leaves its field null, and a repeated key keeps the last value
    // read.
    var thumbnail: String? = null
    var x280: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, so extra keys in the payload are skipped
      // rather than causing a failure.
      when (reader.selectName(this.options)) {
        0 -> thumbnail = this.stringAdapter.fromJson(reader)
        1 -> x280 = this.stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Images(
        thumbnail = thumbnail,
        x280 = x280)
  }

  override fun toJson(writer: JsonWriter, value: Images?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thumbnail")
    this.stringAdapter.toJson(writer, value.thumbnail)
    writer.name("280x280")
    this.stringAdapter.toJson(writer, value.x280)
    writer.endObject()
  }
}
