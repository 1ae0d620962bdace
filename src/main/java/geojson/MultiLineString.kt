/*
 * One list of positions for each line; its type is MULTI_LINE_STRING.
 */
package geojson

import nu.veldezo.event_core.data.model.geojson.GeometryType

data class MultiLineString(val coordinates: List<List<Position>>) : Geometry() {
    override fun type(): GeometryType {
        return GeometryType.MULTI_LINE_STRING
    }
}
