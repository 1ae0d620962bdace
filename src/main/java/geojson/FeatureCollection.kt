/*
 * A flat list of features, which may be empty; its type is FEATURE_COLLECTION.
 */
package geojson

import nu.veldezo.event_core.data.model.geojson.GeometryType

data class FeatureCollection(val features: List<Feature>) : Geometry() {
    override fun type(): GeometryType {
        return GeometryType.FEATURE_COLLECTION
    }
}
