/*
 * A list of rings, each a list of positions; its type is POLYGON.
 */
package geojson

import nu.veldezo.event_core.data.model.geojson.GeometryType

data class Polygon(val coordinates: List<List<Position>>) : Geometry() {
    override fun type(): GeometryType {
        return GeometryType.POLYGON
    }
}
