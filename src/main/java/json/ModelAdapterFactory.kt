/*
 * Supplies Moshi with the adapters for the GeoJSON model types and wires them together. All
 * geometry adapters share one position adapter, the geometry collection reuses the six geometry
 * adapters, and the feature adapters build on all of them. Moshi calls create for each type it is
 * asked for. The factory answers only for unannotated types among the listed geojson classes and
 * returns null for anything else, so Moshi goes on to its next factory. Each call builds a fresh
 * set of adapters.
 */
package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import geojson.Feature
import geojson.FeatureCollection
import geojson.GeometryCollection
import geojson.LineString
import geojson.MultiLineString
import geojson.MultiPoint
import geojson.MultiPolygon
import geojson.Point
import geojson.Polygon
import geojson.Position
import java.lang.reflect.Type
import nu.veldezo.event_core.data.moshi.FeatureCollectionJsonAdapter
import nu.veldezo.event_core.data.moshi.FeatureJsonAdapter
import nu.veldezo.event_core.data.moshi.GeometryCollectionJsonAdapter
import nu.veldezo.event_core.data.moshi.LineStringJsonAdapter
import nu.veldezo.event_core.data.moshi.MultiLineStringJsonAdapter
import nu.veldezo.event_core.data.moshi.MultiPointJsonAdapter
import nu.veldezo.event_core.data.moshi.MultiPolygonJsonAdapter
import nu.veldezo.event_core.data.moshi.PointJsonAdapter
import nu.veldezo.event_core.data.moshi.PolygonJsonAdapter
import nu.veldezo.event_core.data.moshi.PositionJsonAdapter

/** Gives Moshi the adapters of the GeoJSON model (package geojson) that races' routes and markers are read with. */
class ModelAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // A type that carries qualifier annotations is left to other factories, because returning
        // null tells Moshi this factory does not handle the request.
        if (annotations.isNotEmpty()) return null
        // The raw type drops any generic arguments, so the when below matches on the plain class.
        val raw = Types.getRawType(type)
        val position = PositionJsonAdapter()
        val point = PointJsonAdapter(position)
        val lineString = LineStringJsonAdapter(position)
        val polygon = PolygonJsonAdapter(position)
        val multiPoint = MultiPointJsonAdapter(position)
        val multiLineString = MultiLineStringJsonAdapter(position)
        val multiPolygon = MultiPolygonJsonAdapter(position)
        val collection = GeometryCollectionJsonAdapter(point, lineString, polygon, multiPoint, multiLineString, multiPolygon)
        // Built lazily, so Moshi's adapter for Any is only requested when a Feature or
        // FeatureCollection is actually asked for, not for every geometry type.
        val feature by lazy {
            FeatureJsonAdapter(moshi.adapter(Any::class.java), point, lineString, polygon, multiPoint, multiLineString,
                multiPolygon, collection)
        }
        val adapter: JsonAdapter<*> = when (raw) {
            Position::class.java -> position
            Point::class.java -> point
            LineString::class.java -> lineString
            Polygon::class.java -> polygon
            MultiPoint::class.java -> multiPoint
            MultiLineString::class.java -> multiLineString
            MultiPolygon::class.java -> multiPolygon
            GeometryCollection::class.java -> collection
            Feature::class.java -> feature
            // The collection adapter wraps the lazily built feature adapter, so choosing this
            // branch forces the feature adapter to be created.
            FeatureCollection::class.java -> FeatureCollectionJsonAdapter(feature)
            else -> return null
        }
        // With nullSafe, a JSON null reads as null and a null value writes as null, and neither
        // reaches the wrapped adapter.
        return adapter.nullSafe()
    }
}
