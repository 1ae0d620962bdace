/*
 * Moshi adapter for a GeoJSON LineString that converts each coordinate through an injected
 * Position adapter. Reading collects the type and the coordinate array, then validates the type
 * and returns null for lines that are too short instead of throwing. Writing emits the fixed type
 * followed by every position.
 */
package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import nu.veldezo.event_core.data.model.geojson.GeometryType
import nu.veldezo.event_core.data.model.geojson.GeometryType.*

import geojson.LineString
import geojson.Position

class LineStringJsonAdapter(private val positionAdapter: JsonAdapter<Position>) : JsonAdapter<LineString>() {

    @FromJson
    override fun fromJson(reader: JsonReader): LineString? {
        var type: GeometryType? = null
        val coordinates = arrayListOf<Position>()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = try {
                        GeometryType.fromString(reader.nextString())
                    } catch (ex: java.lang.IllegalArgumentException) {
                        throw JsonDataException("'type' is not of LineString at ${reader.path}", ex)
                    }
                }
                // The position adapter reads straight from the stream, one array element per call;
                // a null result is skipped and does not count toward the two-position minimum.
                1 -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val position = positionAdapter.fromJson(reader)
                        if (position != null) {
                            coordinates.add(position)
                        }
                    }
                    reader.endArray()
                }
                else -> {
                    // An unknown key needs both its name and its value skipped, because selectName
                    // leaves the name in place when it finds no match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing type, or a type other than LINESTRING, throws. A valid type with, say, one
        // position yields null, while two or more positions yield a LineString.
        return if (type == null) {
            throw JsonDataException("Requires field : 'type' is missing at ${reader.path}")
        } else if (type != LINESTRING){
            throw JsonDataException("'type' is not of LineString at ${reader.path}")
        } else {
            // A line needs at least two positions
            if (coordinates.size < 2) {
                null
            } else {
                LineString(
                    coordinates = coordinates
                )
            }
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: LineString?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer
            .name("type").value(GeometryType.LINESTRING.convertToString())
        // Positions are written with no length check, so a LineString is written as it stands.
        writer.name("coordinates")
            .beginArray()
        value.coordinates.forEach { position ->
            positionAdapter.toJson(writer, position)
        }
        writer
            .endArray()
            .endObject()
    }

    companion object {
        val options: JsonReader.Options = JsonReader.Options
            .of("type", "coordinates")
    }
}
