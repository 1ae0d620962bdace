/*
 * A list of polygons, each a list of rings of positions; its type is MULTI_POLYGON.
 */
package geojson

import nu.veldezo.event_core.data.model.geojson.GeometryType

data class MultiPolygon(val coordinates: List<List<List<Position>>>) : Geometry() {
    override fun type(): GeometryType {
        return GeometryType.MULTI_POLYGON
    }
}
