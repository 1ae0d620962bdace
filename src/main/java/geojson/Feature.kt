/*
 * A GeoJSON feature with an optional id and geometry and string-valued properties; it is itself a
 * Geometry of type FEATURE.
 */
package geojson

import nu.veldezo.event_core.data.model.geojson.GeometryType

data class Feature(val id: String?, val geometry: Geometry?, val properties: Map<String, String>) : Geometry() {
    override fun type(): GeometryType {
        return GeometryType.FEATURE
    }
}
