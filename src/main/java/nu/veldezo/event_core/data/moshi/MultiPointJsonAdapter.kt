/*
 * Converts GeoJSON MultiPoint objects between JSON and the geojson MultiPoint model for Moshi,
 * delegating every single position to the injected Position adapter. fromJson collects "type" and
 * a flat list of positions in any field order and ignores unknown fields. It then validates type
 * and coordinates once the object is closed. toJson writes the fixed MultiPoint type followed by
 * the positions array.
 */
package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import nu.veldezo.event_core.data.model.geojson.GeometryType
import geojson.MultiPoint
import geojson.Position

/**
 * De- / Serializer for [com.squareup.moshi.Moshi] for generic [MultiPoint] geojson.
 * @param positionAdapter Position Adapter is needed to translate the coordinates.
 */
internal class MultiPointJsonAdapter(private val positionAdapter: JsonAdapter<Position>) :
    JsonAdapter<MultiPoint>() {

    companion object {
        /**
         * Index 0 is "type" and index 1 is "coordinates"; the when in fromJson depends on this
         * order.
         */
        private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "type", "coordinates"
        )
    }

    /**
     * Deserializes a [MultiPoint] from a [JsonReader].
     *
     * @param reader [JsonReader] to deserialize.
     */
    @FromJson
    override fun fromJson(reader: JsonReader): MultiPoint {
        val coordinates = mutableListOf<Position>()

        reader.beginObject()
        var type: GeometryType? = null
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                // An IllegalArgumentException from GeometryType.fromString is rethrown as
                // JsonDataException with the reader path; a recognised but wrong type is caught
                // only by the check after the loop.
                0 -> try {
                    type = GeometryType.fromString(reader.nextString())
                } catch (e: IllegalArgumentException) {
                    throw JsonDataException("'type' is not of MultiPoint at ${reader.path}", e)
                }

                // Each element of this single-level array goes to the position adapter, nulls are
                // skipped, and a repeated key appends to the positions already read.
                1 -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        positionAdapter.fromJson(reader)?.let { coordinates.add(it) }
                    }
                    reader.endArray()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Because selectName leaves an unmatched name unread, the name and then its
                    // value are both consumed here.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        when {
            type == null -> throw JsonDataException("Requires field : 'type' is missing at ${reader.path}")

            type != GeometryType.MULIT_POINT -> throw JsonDataException("'type' is not of MultiPoint at ${reader.path}")

            // An empty array and an absent key both leave the list empty and fail here; type is
            // tested first, so {"coordinates":[]} reports the missing type instead.
            coordinates.isEmpty() -> throw JsonDataException("'cooridnates' must bean array of one ore more positions ${reader.path}")
        }
        return MultiPoint(coordinates)
    }

    /**
     * Serializes a [MultiPoint] into a [JsonWriter].
     *
     * @param writer [JsonWriter] to write to.
     * @param value [MultiPoint] used to write as a valid geojson.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, value: MultiPoint?) {
        // Null writes JSON null; a non-null value always gets the MultiPoint type constant
        // followed by one adapter call per position.
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("type")
            writer.value(GeometryType.MULIT_POINT.convertToString())
            writer.name("coordinates")
            writer.beginArray()
            for (position in value.coordinates) {
                positionAdapter.toJson(writer, position)
            }
            writer.endArray()
            writer.endObject()
        }
    }
}
