/*
 * Reads and writes any header component by delegating to a Moshi polymorphic adapter that is built
 * once for each instance. The JSON "type" label picks the subclass: "image" decodes as Image and
 * "map" decodes as Map. When writing, the library adds the label that matches the value's class.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

class ExploreHeaderComponentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExploreHeaderComponent>() {
    // Polymorphic adapter choosing the subtype from the "type" field
    private val adapter = run {
        val factory = PolymorphicJsonAdapterFactory.of(ExploreHeaderComponent::class.java, "type")
        val factory1 = factory.withSubtype(ExploreHeaderComponent.Image::class.java, "image")
        val factory2 = factory1.withSubtype(ExploreHeaderComponent.Map::class.java, "map")
        // The cast is needed because create returns a wildcard adapter. No fallback subtype is
        // registered, so an unknown or missing "type" makes decoding throw.
        factory2.create(ExploreHeaderComponent::class.java, emptySet(), moshi) as JsonAdapter<ExploreHeaderComponent>
    }

    override fun fromJson(reader: JsonReader) = adapter.fromJson(reader)

    /**
     * Both directions defer fully to the delegate, including how null values are handled.
     */
    override fun toJson(writer: JsonWriter, value: ExploreHeaderComponent?) = adapter.toJson(writer, value)
}
