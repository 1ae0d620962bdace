/*
 * Sealed root of the geojson types; the subclasses shown each return a fixed GeometryType tag.
 */
package geojson

import nu.veldezo.event_core.data.model.geojson.GeometryType

sealed class Geometry {
    abstract fun type(): GeometryType
}
