/*
 * Converts GeoJSON Point objects between JSON and the geojson Point model for Moshi. The
 * "coordinates" value is read and written as one position by the injected Position adapter.
 * fromJson accepts the fields in any order, skips unknown ones and validates only after the object
 * closes. toJson writes the fixed Point type, then the position.
 */
package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import nu.veldezo.event_core.data.model.geojson.GeometryType
import geojson.Point
import geojson.Position

internal class PointJsonAdapter(private val positionAdapter: JsonAdapter<Position>) : JsonAdapter<Point>() {
    companion object {
        /**
         * selectName returns 0 for "type" and 1 for "coordinates", matching the branches in
         * fromJson.
         */
        private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "type", "coordinates"
        )
    }

    /**
     * Deserializes a [Point] from a [JsonReader].
     *
     * @param reader [JsonReader] to deserialize.
     */
    @FromJson
    override fun fromJson(reader: JsonReader): Point {
        var coordinates: Position? = null
        reader.beginObject()

        var type: GeometryType? = null

        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                0 -> try {
                    // A string that GeometryType cannot parse becomes a JsonDataException carrying
                    // the reader path; a parsable but different type is rejected by the check
                    // after the loop.
                    type = GeometryType.fromString(reader.nextString())
                } catch (e: IllegalArgumentException) {
                    throw JsonDataException("'type' is not of Point at ${reader.path}", e)
                }

                // The whole coordinates value goes to the adapter in one call. A repeated key
                // overwrites the earlier position, and a null result leaves coordinates null so
                // the check below fails.
                1 -> coordinates = positionAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is still pending after selectName, so it is skipped
                    // before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        when {
            // Checks run in order, so an object with neither field reports the missing type rather
            // than the missing coordinates.
            type == null -> throw JsonDataException("Requires field : type is missing at ${reader.path}")

            type != GeometryType.POINT -> throw JsonDataException("type is not of Point at ${reader.path}")

            coordinates == null -> throw JsonDataException("Requires field : coordinates is missing at ${reader.path}")
        }
        return Point(coordinates)
    }

    /**
     * Serializes a [Point] into a [JsonWriter].
     *
     * @param writer [JsonWriter] to write to.
     * @param value [Point] used to write as a valid geojson.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, value: Point?) {
        // Null writes JSON null; otherwise "type" is always the Point constant.
        if (value != null) {
            writer.beginObject()
            writer.name("type")
            writer.value(GeometryType.POINT.convertToString())
            writer.name("coordinates")
            positionAdapter.toJson(writer, value.coordinates)
            writer.endObject()
        } else {
            writer.nullValue()
        }
    }
}
