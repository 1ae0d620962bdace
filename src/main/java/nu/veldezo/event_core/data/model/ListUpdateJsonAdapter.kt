/*
 * Reads and writes any ListUpdate by delegating to a polymorphic adapter that is built once in the
 * constructor. That adapter reads the "type" label of each JSON object and passes the object to
 * the adapter for the matching subtype, for example "selfie" to ListUpdate.Selfie. An unrecognised
 * label yields ListUpdate.Unknown instead of an error.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

class ListUpdateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListUpdate>() {
  /**
   * A new ListUpdate subtype needs its own withSubtype entry here, or objects carrying its label
   * decode as Unknown.
   */
  private val adapter: JsonAdapter<ListUpdate> = PolymorphicJsonAdapterFactory.of(ListUpdate::class.java,
      "type").withSubtype(ListUpdate.Featured::class.java,
      "featured").withSubtype(ListUpdate.General::class.java,
      "general").withSubtype(ListUpdate.ParticipantFinished::class.java,
      "participant_finished").withSubtype(ListUpdate.ParticipantStarted::class.java,
      "participant_started").withSubtype(ListUpdate.Partners::class.java,
      "partners").withSubtype(ListUpdate.Selfie::class.java,
      "selfie").withSubtype(ListUpdate.Sponsors::class.java,
      "sponsors").withDefaultValue(ListUpdate.Unknown)
      .create(ListUpdate::class.java, emptySet(), moshi) as JsonAdapter<ListUpdate>

  override fun fromJson(reader: JsonReader): ListUpdate? = adapter.fromJson(reader)

  override fun toJson(writer: JsonWriter, value: ListUpdate?) {
    adapter.toJson(writer, value)
  }
}
