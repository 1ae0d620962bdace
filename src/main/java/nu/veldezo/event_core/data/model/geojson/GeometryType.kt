/*
 * Maps the GeoJSON type names to enum constants and back, for reading and writing the "type"
 * member.
 */
package nu.veldezo.event_core.data.model.geojson

/** The GeoJSON object types, each with the name that the "type" member carries. */
enum class GeometryType(private val typeName: String) {
    POINT("Point"),
    LINESTRING("LineString"),
    POLYGON("Polygon"),
    MULIT_POINT("MultiPoint"),
    MULTI_LINE_STRING("MultiLineString"),
    MULTI_POLYGON("MultiPolygon"),
    GEOMETRY_COLLECTION("GeometryCollection"),
    FEATURE("Feature"),
    FEATURE_COLLECTION("FeatureCollection");

    fun convertToString(): String = typeName

    companion object {
        /**
         * The match is exact and case-sensitive: "Point" gives POINT, while "point" or any unknown
         * name throws.
         */
        fun fromString(value: String): GeometryType =
            values().firstOrNull { it.typeName == value }
                ?: throw IllegalArgumentException("Unknown GeoJSON type: $value")
    }
}
