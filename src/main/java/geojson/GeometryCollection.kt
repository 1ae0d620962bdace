/*
 * Holds nested geometries of any kind, including other collections; its type is
 * GEOMETRY_COLLECTION.
 */
package geojson

import nu.veldezo.event_core.data.model.geojson.GeometryType

data class GeometryCollection(val geometries: List<Geometry>) : Geometry() {
    override fun type(): GeometryType {
        return GeometryType.GEOMETRY_COLLECTION
    }
}
