/*
 * Converts Links to and from a JSON object with Moshi. fromJson matches each key against options
 * by index and reads both values through one shared String adapter. Unknown keys are skipped, and
 * a missing key leaves its field null. toJson writes next and then previous, and it rejects a null
 * Links.
 */
package nu.veldezo.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LinksJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Links>() {
  override fun toString(): String = "GeneratedJsonAdapter(Links)"


  /**
   * The branches in fromJson depend on this order: 0 is next and 1 is previous.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("next", "previous")

  private val stringAdapter: JsonAdapter<String?>

  init {
    this.stringAdapter = moshi.adapter(String::class.java,
        emptySet(), "next")
  }

  override fun fromJson(reader: JsonReader): Links {
    // Both fields stay null unless their key appears; a repeated key keeps the last value read.
    var next: String? = null
    var previous: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> next = this.stringAdapter.fromJson(reader)
        1 -> previous = this.stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Links(
        next = next,
        previous = previous)
  }

  override fun toJson(writer: JsonWriter, value: Links?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    this.stringAdapter.toJson(writer, value.next)
    writer.name("previous")
    this.stringAdapter.toJson(writer, value.previous)
    writer.endObject()
  }
}
