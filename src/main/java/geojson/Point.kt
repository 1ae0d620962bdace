/*
 * A single position; its type is POINT.
 */
package geojson

import nu.veldezo.event_core.data.model.geojson.GeometryType

data class Point(val coordinates: Position) : Geometry() {
    override fun type(): GeometryType {
        return GeometryType.POINT
    }
}
