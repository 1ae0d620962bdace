/*
 * Longitude comes first, then latitude, as in GeoJSON; altitude is null when absent.
 */
package geojson

data class Position(val longitude: Double, val latitude: Double, val altitude: Double?)
