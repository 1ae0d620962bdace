/*
 * Moshi adapter for a GeoJSON GeometryCollection, holding one injected adapter for each simple
 * geometry kind. Reading records the type and, for each entry of the geometries array, reads the
 * entry whole, looks at its type string and passes it to the matching adapter. Writing picks the
 * adapter by the runtime class of each geometry. The type is validated only after the whole object
 * has been consumed.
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

import geojson.Geometry
import geojson.GeometryCollection
import geojson.LineString
import geojson.MultiLineString
import geojson.MultiPoint
import geojson.MultiPolygon
import geojson.Point
import geojson.Polygon

class GeometryCollectionJsonAdapter(
    private val pointAdapter: JsonAdapter<Point>,
    private val lineStringAdapter: JsonAdapter<LineString>,
    private val polygonAdapter: JsonAdapter<Polygon>,
    private val multiPointAdapter: JsonAdapter<MultiPoint>,
    private val multiLineStringAdapter: JsonAdapter<MultiLineString>,
    private val multiPolygonAdapter: JsonAdapter<MultiPolygon>,
): JsonAdapter<GeometryCollection>() {

    @FromJson
    override fun fromJson(reader: JsonReader): GeometryCollection? {
        var type: GeometryType? = null
        val geometries = arrayListOf<Geometry>()

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "type" and 1 is "geometries"; any other key yields -1 and falls to the
            // skip branch.
            when (reader.selectName(options)) {
                0 -> {
                    type = try {
                        GeometryType.fromString(reader.nextString())
                    } catch (ex: java.lang.IllegalArgumentException) {
                        throw JsonDataException("'type' is not of GeometryCollection at ${reader.path}", ex)
                    }
                }
                1 -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // Entries are buffered as maps so the type can be read before choosing
                        // which adapter parses them via fromJsonValue.
                        val json = reader.readJsonValue() as Map<String, String>
                        // An entry with no type, or with a type outside the six handled kinds (for
                        // example a nested GeometryCollection or a Feature), is dropped without
                        // error.
                        json["type"]?.let {
                            when (GeometryType.fromString(it)) {
                                // When an adapter returns null, as LineStringJsonAdapter does for
                                // fewer than two positions, nothing is added.
                                POINT -> pointAdapter.fromJsonValue(json)?.also(geometries::add)
                                LINESTRING -> lineStringAdapter.fromJsonValue(json)?.also(geometries::add)
                                POLYGON -> polygonAdapter.fromJsonValue(json)?.also(geometries::add)
                                MULIT_POINT -> multiPointAdapter.fromJsonValue(json)?.also(geometries::add)
                                MULTI_LINE_STRING -> multiLineStringAdapter.fromJsonValue(json)?.also(geometries::add)
                                MULTI_POLYGON -> multiPolygonAdapter.fromJsonValue(json)?.also(geometries::add)
                                else -> null
                            }
                        }
                    }
                    reader.endArray()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Validation follows endObject, so a missing or wrong type is reported only once the whole
        // object has been read.
        reader.endObject()
        if (type == null) {
            throw JsonDataException("Requires field : 'type' is missing at ${reader.path}")
        } else if (type != GeometryType.GEOMETRY_COLLECTION) {
            throw JsonDataException("'type' is not of GeometryCollection at ${reader.path}")
        }

        return GeometryCollection(
            geometries = geometries
        )
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: GeometryCollection?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer
            .name("type")
            .value(GeometryType.GEOMETRY_COLLECTION.convertToString())
        writer
            .name("geometries")
            .beginArray()
        // Geometries are written in list order; any geometry that is not one of the six handled
        // classes stops writing with a JsonDataException.
        value.geometries.forEach { geo ->
            when (geo) {
                is Point -> pointAdapter.toJson(writer, geo)
                is LineString -> lineStringAdapter.toJson(writer, geo)
                is Polygon -> polygonAdapter.toJson(writer, geo)
                is MultiPoint -> multiPointAdapter.toJson(writer, geo)
                is MultiLineString -> multiLineStringAdapter.toJson(writer, geo)
                is MultiPolygon -> multiPolygonAdapter.toJson(writer, geo)
                else -> throw JsonDataException("GeometryCollection cannot serialize geometry of type :${geo.type()}")
            }
        }
        writer.endArray()
        .endObject()
    }

    companion object {
        /**
         * selectName returns positions in this list, and the when branches above depend on that
         * order.
         */
        private val options = JsonReader.Options.of("type", "geometries")
    }
}
