/*
 * Converts GeoJSON MultiPolygon objects between JSON and the geojson MultiPolygon model for Moshi.
 * fromJson reads three nested array levels (polygons, rings and positions) into lists and hands
 * each position to the injected Position adapter. It checks "type" and emptiness only after the
 * whole object is consumed, so field order is free and unknown fields are skipped. toJson mirrors
 * the same nesting, writing "type" first and passing each position back through the adapter.
 */
package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import nu.veldezo.event_core.data.model.geojson.GeometryType
import geojson.MultiPolygon
import geojson.Position

/**
 * De- / Serializer for [com.squareup.moshi.Moshi] for generic [MultiPolygon] geojson.
 * @param positionAdapter Position Adapter is needed to translate the polygon coordinates.
 */
internal class MultiPolygonJsonAdapter(private val positionAdapter: JsonAdapter<Position>) :
    JsonAdapter<MultiPolygon>() {

    companion object {
        /**
         * "type" maps to index 0 and "coordinates" to index 1 in the selectName switch below.
         */
        private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "type", "coordinates"
        )
    }

    /**
     * Deserializes a [MultiPolygon] type from a [JsonReader].
     *
     * @param reader [JsonReader] to deserialize.
     */
    @FromJson
    override fun fromJson(reader: JsonReader): MultiPolygon {
        val coordinates = arrayListOf<List<List<Position>>>()

        reader.beginObject()

        var type: GeometryType? = null

        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                // Unrecognised type strings fail immediately with the reader path; a valid but
                // different geometry type is rejected after the object ends.
                0 -> try {
                    type = GeometryType.fromString(reader.nextString())
                } catch (e: IllegalArgumentException) {
                    throw JsonDataException("'type' is not of MultiPolygon at ${reader.path}", e)
                }

                // For example, [[[p1,p2,p3,p1]]] yields one polygon holding one ring of four
                // positions. Null positions from the adapter are dropped, and a repeated
                // "coordinates" key appends further polygons.
                1 -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val multiPolygonCoordinates = mutableListOf<List<Position>>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            val coordinatesLine = mutableListOf<Position>()
                            reader.beginArray()
                            while (reader.hasNext()) {
                                positionAdapter.fromJson(reader)?.let { coordinatesLine.add(it) }
                            }
                            reader.endArray()
                            multiPolygonCoordinates.add(coordinatesLine)
                        }
                        reader.endArray()
                        coordinates.add(multiPolygonCoordinates)
                    }
                    reader.endArray()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so the name and its value are
                    // both skipped to reach the next field.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        when {
            type == null -> throw JsonDataException("Requires field : 'type' is missing at ${reader.path}")

            type != GeometryType.MULTI_POLYGON -> throw JsonDataException("'type' is not of MultiPolygon at ${reader.path}")

            // Only the outer list is tested, so [[]] passes as one polygon with no rings.
            coordinates.isEmpty() -> throw JsonDataException("'cooridnates' must bean array of two or more line strings at ${reader.path}")
        }

        return MultiPolygon(coordinates)
    }

    /**
     * Serializes a [MultiPolygon] type into a [JsonWriter].
     *
     * @param writer [JsonWriter] to write to.
     * @param value [MultiPolygon] used to write as a valid geojson.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, value: MultiPolygon?) {
        // The elvis branch runs only when value is null, because the let block ends with
        // endObject(), which returns the non-null JsonWriter.
        value?.let {
            writer.beginObject()
            writer.name("type")
            writer.value(GeometryType.MULTI_POLYGON.convertToString())
            writer.name("coordinates")
            writer.beginArray()
            for (multiPolygon in it.coordinates) {
                writer.beginArray()
                for (polygon in multiPolygon) {
                    writer.beginArray()
                    for (position in polygon) {
                        positionAdapter.toJson(writer, position)
                    }
                    writer.endArray()
                }
                writer.endArray()
            }
            writer.endArray()
            writer.endObject()
        } ?: writer.nullValue()
    }
}
