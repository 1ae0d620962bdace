/*
 * Converts GeoJSON MultiLineString objects between JSON and the geojson MultiLineString model for
 * Moshi. Reading makes one pass over the object. It records the "type" string and builds a list of
 * lines from the nested "coordinates" arrays, decoding each position with the injected Position
 * adapter. Validation runs only after the closing brace, so the order of the fields does not
 * matter. Writing emits "type" and then "coordinates", again passing each position to that
 * adapter.
 */
package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import nu.veldezo.event_core.data.model.geojson.GeometryType
import geojson.MultiLineString
import geojson.Position

/**
 * De- / Serializer for [com.squareup.moshi.Moshi] for generic [MultiLineString] geojson.
 * @param positionAdapter Position Adapter is needed to translate the LineString coordinates.
 */
internal class MultiLineStringJsonAdapter(private val positionAdapter: JsonAdapter<Position>) :
    JsonAdapter<MultiLineString>() {

    companion object {
        /**
         * The order of these names sets the indices that fromJson branches on: "type" is 0 and
         * "coordinates" is 1, so reordering them swaps which branch handles which field.
         */
        private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "type", "coordinates"
        )
    }

    /**
     * Deserializes a [MultiLineString] from a [JsonReader].
     *
     * @param reader [JsonReader] to deserialize.
     */
    @FromJson
    override fun fromJson(reader: JsonReader): MultiLineString {
        val coordinates = arrayListOf<List<Position>>()
        reader.beginObject()

        var type: GeometryType? = null

        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                // The parsed type is stored here but checked only after the object closes. A
                // string that GeometryType does not know fails at once, wrapped with the reader
                // path, while a known but different geometry fails later.
                0 -> try {
                    type = GeometryType.fromString(reader.nextString())
                } catch (e: IllegalArgumentException) {
                    throw JsonDataException("'type' is not of MultiLineString at ${reader.path}", e)
                }

                // The outer array holds lines and each inner array holds positions. A null from
                // the position adapter is dropped rather than added, and a repeated "coordinates"
                // key appends more lines to the same list.
                1 -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val coordinateLine = mutableListOf<Position>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            positionAdapter.fromJson(reader)?.let { coordinateLine.add(it) }
                        }
                        reader.endArray()
                        coordinates.add(coordinateLine)
                    }
                    reader.endArray()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming the name, so both the name and its
                    // whole value must be skipped to keep the reader aligned with the next field.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        when {
            type == null -> throw JsonDataException("Requires field : 'type' is missing at ${reader.path}")

            type != GeometryType.MULTI_LINE_STRING -> throw JsonDataException("'type' is not of MultiLineString at ${reader.path}")

            // Only the outer list has to be non-empty, so "coordinates": [[]] passes with one
            // empty line, while an absent "coordinates" key fails here.
            coordinates.isEmpty() -> throw JsonDataException("'cooridnates' must bean array of two or more line strings at ${reader.path}")
        }
        return MultiLineString(coordinates)
    }

    /**
     * Serializes a [MultiLineString] into a [JsonWriter].
     *
     * @param writer [JsonWriter] to write to.
     * @param value [MultiLineString] used to write as a valid geojson.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, value: MultiLineString?) {
        // A null model is written as JSON null; otherwise the type written is always the
        // MultiLineString constant, whatever the value holds.
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("type")
            writer.value(GeometryType.MULTI_LINE_STRING.convertToString())
            writer.name("coordinates")
            writer.beginArray()
            for (coordinateLine in value.coordinates) {
                writer.beginArray()
                for (coordinate in coordinateLine) {
                    positionAdapter.toJson(writer, coordinate)
                }
                writer.endArray()
            }
            writer.endArray()
            writer.endObject()
        }
    }
}
