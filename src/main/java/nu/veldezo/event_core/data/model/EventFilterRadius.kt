/*
 * Holds a location filter as a coordinate list plus an integer distance, serialised through Moshi.
 * Equality and hashing are written by hand over both fields, so two instances with equal lists and
 * distance count as the same filter.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
class EventFilterRadius(
    val coordinates: List<Double>,
    val distance: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EventFilterRadius) {
            return false
        }
        // List equality is order-sensitive, so [a, b] and [b, a] are different filters.
        if (coordinates != other.coordinates) {
            return false
        }
        return distance == other.distance
    }

    override fun hashCode(): Int {
        return coordinates.hashCode() * 31 + distance
    }

    override fun toString(): String {
        return "EventFilterRadius(coordinates=$coordinates, distance=$distance)"
    }
}
