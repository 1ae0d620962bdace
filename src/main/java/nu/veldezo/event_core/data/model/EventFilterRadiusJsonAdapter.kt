/*
 * Converts EventFilterRadius to and from a JSON object with the keys "coordinates" and "distance",
 * using Moshi. Reading matches keys by index against `options`, passes each value to its field
 * adapter and skips unknown keys. After the object closes, a missing field throws missingProperty.
 * A JSON null inside the object throws unexpectedNull. Writing emits both fields in a fixed order
 * and refuses a null value.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventFilterRadiusJsonAdapter(moshi: Moshi) : JsonAdapter<EventFilterRadius>() {
    /**
     * The indices 0 and 1 returned by selectName follow this order, so reordering the names breaks
     * the `when` branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("coordinates", "distance")
    /**
     * Uses the boxed Double element type, so the list is read as List<Double> of objects.
     */
    val coordinatesAdapter: JsonAdapter<List<Double>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Double::class.javaObjectType
        ), emptySet(), "coordinates"
    )
    val distanceAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "distance")

    override fun toString(): String {
        // The capacity 39 is the exact length of the appended text.
        return buildString(39) {
            append("GeneratedJsonAdapter(EventFilterRadius)")
        }
    }

    override fun fromJson(reader: JsonReader): EventFilterRadius {
        var coordinates: List<Double>? = null
        var distance: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key is repeated, the last value read wins.
                    coordinates = coordinatesAdapter.fromJson(reader)
                    if (coordinates == null) {
                        throw Util.unexpectedNull(
                            "coordinates",
                            "coordinates",
                            reader
                        )
                    }
                }
                1 -> {
                    distance = distanceAdapter.fromJson(reader)
                    if (distance == null) {
                        throw Util.unexpectedNull(
                            "distance",
                            "distance",
                            reader
                        )
                    }
                }
                -1 -> {
                    // selectName returned -1 for an unknown key. In
                    // {"coordinates":[1.0,2.0],"distance":5,"unit":"km"}, the "unit" entry is
                    // dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached when a key never appeared at all, which is distinct from an explicit null.
        if (coordinates == null) {
            throw Util.missingProperty(
                "coordinates",
                "coordinates",
                reader
            )
        }
        if (distance == null) {
            throw Util.missingProperty(
                "distance",
                "distance",
                reader
            )
        }
        return EventFilterRadius(coordinates, distance)
    }

    override fun toJson(writer: JsonWriter, value_: EventFilterRadius?) {
        if (value_ == null) {
            // A null value is not written as JSON null here; callers need the nullSafe() wrapper
            // for that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value_.coordinates)
        writer.name("distance")
        distanceAdapter.toJson(writer, value_.distance)
        writer.endObject()
    }
}
