/*
 * Reads and writes any TimelineHeaderComponent by dispatching on a "type" field in the JSON, where
 * "button", "counter" or "statistics" picks the subtype. That subtype's own adapter is looked up
 * from the supplied Moshi instance.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

class TimelineHeaderComponentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimelineHeaderComponent>() {
  /**
   * The factory returns an untyped adapter, which is why the cast is needed; reading fails on a
   * type label that is not registered here, because no default is set.
   */
  @Suppress("UNCHECKED_CAST")
  private val delegate: JsonAdapter<TimelineHeaderComponent> =
      PolymorphicJsonAdapterFactory.of(TimelineHeaderComponent::class.java, "type")
          .withSubtype(TimelineHeaderComponent.Button::class.java, "button")
          .withSubtype(TimelineHeaderComponent.Counter::class.java, "counter")
          .withSubtype(TimelineHeaderComponent.Statistics::class.java, "statistics")
          .create(TimelineHeaderComponent::class.java, emptySet(), moshi)
          as JsonAdapter<TimelineHeaderComponent>

  override fun fromJson(reader: JsonReader) = delegate.fromJson(reader)

  override fun toJson(writer: JsonWriter, value: TimelineHeaderComponent?) =
      delegate.toJson(writer, value)
}
