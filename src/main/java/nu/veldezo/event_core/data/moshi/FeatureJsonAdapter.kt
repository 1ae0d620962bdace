/*
 * Converts a GeoJSON Feature object to and from a Feature through Moshi. fromJson walks the
 * object's keys through the shared options table, reads a nested geometry as a plain value, and
 * hands it to the geometry adapter chosen by its "type" string. It checks that the feature's own
 * "type" is FEATURE only after the whole object has been read. toJson writes id, type, geometry
 * and properties, and sends each geometry subtype to its matching adapter.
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

import geojson.Feature
import geojson.Geometry
import geojson.GeometryCollection
import geojson.LineString
import geojson.MultiLineString
import geojson.MultiPoint
import geojson.MultiPolygon
import geojson.Point
import geojson.Polygon

class FeatureJsonAdapter(
    private val idAdapter: JsonAdapter<Any>,
    private val pointAdapter: JsonAdapter<Point>,
    private val lineStringAdapter: JsonAdapter<LineString>,
    private val polygonAdapter: JsonAdapter<Polygon>,
    private val multiPointAdapter: JsonAdapter<MultiPoint>,
    private val multiLineStringAdapter: JsonAdapter<MultiLineString>,
    private val multiPolygonAdapter: JsonAdapter<MultiPolygon>,
    private val geometryCollectionAdapter: JsonAdapter<GeometryCollection>
) : JsonAdapter<Feature>() {

    @FromJson
    override fun fromJson(reader: JsonReader): Feature? {
        // Keys can come in any order, so each field is kept here until the object is closed and
        // then checked.
        var type: GeometryType? = null
        var id: String? = null
        var geometry: Geometry? = null
        var properties: Map<String, String> = emptyMap()

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the matched name in options (0 id, 1 type, 2 geometry,
            // 3 properties), or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    id = reader.nextString()
                }
                1 -> {
                    type = try {
                        GeometryType.fromString(reader.nextString())
                    } catch (ex: java.lang.IllegalArgumentException) {
                        throw JsonDataException("'type' is not of Feature at ${reader.path}", ex)
                    }
                }
                2 -> {
                    // The geometry is read as a generic map first, so its own "type" can pick the
                    // adapter before the value is parsed into a typed Geometry.
                    reader.readJsonValue()?.let {
                            val geoResult = (it as Map<String, String>)["type"]?.let { typeName ->
                                when (GeometryType.fromString(typeName)) {
                                    POINT -> pointAdapter.fromJsonValue(it)
                                    LINESTRING -> lineStringAdapter.fromJsonValue(it)
                                    POLYGON -> polygonAdapter.fromJsonValue(it)
                                    MULIT_POINT -> multiPointAdapter.fromJsonValue(it)
                                    MULTI_LINE_STRING -> multiLineStringAdapter.fromJsonValue(it)
                                    MULTI_POLYGON -> multiPolygonAdapter.fromJsonValue(it)
                                    GEOMETRY_COLLECTION -> geometryCollectionAdapter.fromJsonValue(it)
                                    else -> null
                                }
                            }

                            // If the geometry is a JSON null, has no "type" key, or its type falls
                            // to the else branch, geometry stays null rather than failing.
                            if (geoResult != null) {
                                geometry = geoResult
                            }
                        }
                }
                3 -> {
                    // A JSON null for properties gives an empty map, so Feature never receives a
                    // null map.
                    properties = (reader.readJsonValue() as Map<String, String>?) ?: emptyMap()
                }
                else -> {
                    // Unknown keys such as "bbox" are skipped, name and value, so the reader stays
                    // in step for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This runs after endObject, so a feature with no "type" key, or with {"type":"Point"}, is
        // rejected even after its other fields were read.
        if (type == null) {
            throw JsonDataException("Requires field : 'type' is missing at ${reader.path}")
        } else if (type != GeometryType.FEATURE) {
            throw JsonDataException("'type' is not of Feature at ${reader.path}")
        }

        return Feature(id, geometry, properties)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Feature?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // The id is left out of the output when it is null, instead of being written as null.
        value.id?.let { writer.name("id").value(it) }
        writer.name("type").value(GeometryType.FEATURE.convertToString())
        writer.name("geometry")
        when (value.geometry) {
            is Point -> pointAdapter.toJson(writer, value.geometry as Point)
            is LineString -> lineStringAdapter.toJson(writer, value.geometry as LineString)
            is Polygon -> polygonAdapter.toJson(writer, value.geometry as Polygon)
            is MultiPoint -> multiPointAdapter.toJson(writer, value.geometry as MultiPoint)
            is MultiLineString -> multiLineStringAdapter.toJson(writer, value.geometry as MultiLineString)
            is MultiPolygon -> multiPolygonAdapter.toJson(writer, value.geometry as MultiPolygon)
            is GeometryCollection -> geometryCollectionAdapter.toJson(writer, value.geometry as GeometryCollection)
            // A writer normally drops a null value, which would leave the "geometry" name with no
            // value, so serializeNulls is turned on first. It stays on for the rest of this
            // writer's output.
            null -> {
                // Make sure the missing geometry is written as an explicit null
                writer.serializeNulls = true
                writer.nullValue()
            }
            else -> throw JsonDataException("GeometryCollection cannot serialize geometry of type :${value.geometry?.type()}")
        }
        writer.name("properties")
            .beginObject()
        for ((k,v) in value.properties) {
            writer.name(k)
            // Each property value is written through idAdapter, which takes Any, so values of any
            // JSON type can be written.
            idAdapter.toJson(writer,v)
        }
        writer.endObject()
            .endObject()
    }

    companion object {
        /**
         * The order of these names must match the index branches in fromJson.
         */
        private val options = JsonReader.Options.of("id","type","geometry","properties")
    }
}
