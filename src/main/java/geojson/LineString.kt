/*
 * An ordered list of positions forming one line; its type is LINESTRING.
 */
package geojson

import nu.veldezo.event_core.data.model.geojson.GeometryType

data class LineString(val coordinates: List<Position>) : Geometry() {
    override fun type(): GeometryType {
        return GeometryType.LINESTRING
    }
}
