/*
 * Converts TimingLoop to and from a JSON object with snake_case keys such as path_index and
 * is_gps, using one adapter per value type from the Moshi given to the constructor. fromJson
 * gathers values into locals. The five required properties must appear with non-null values, and
 * pathIndex may be absent or null. Reading any of the four defaulted ones clears one of bits 6 to
 * 9 of mask0. If all four were read, it calls the primary constructor; otherwise it uses the
 * cached default-argument constructor so the missing ones take their declared defaults.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class TimingLoopJsonAdapter constructor(
    moshi: Moshi,
) : JsonAdapter<TimingLoop>() {
    @Volatile
    private var constructorRef: Constructor<TimingLoop>? = null

    /**
     * These positions double as mask0 bit numbers and as parameter positions in the reflective
     * constructor, so distance_from_start through is_gps must stay at 6 to 9 in TimingLoop's
     * parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type",
        "latitude", "longitude", "path_index", "distance_from_start", "is_hidden", "should_wait",
        "is_gps")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")
    private val timingLoopTypeAdapter: JsonAdapter<TimingLoopType> = moshi.adapter<TimingLoopType>(
        TimingLoopType::class.java, emptySet(), "type")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType,
        emptySet(), "latitude")
    /**
     * Asked for with the boxed Integer type so it can read JSON null, matching the Int? parameter
     * and the object type in the constructor lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "path_index")
    /**
     * This one instance reads is_hidden, should_wait and is_gps, just as doubleAdapter serves
     * latitude, longitude and distance_from_start.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(), "is_hidden")
    /**
     * Capacity 32 is 20 characters of prefix plus 12 for (TimingLoop).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append('(').append("TimingLoop").append(')')
    }

    override fun fromJson(reader: JsonReader): TimingLoop {
        var id: Long? = null
        var name: String? = null
        var type: TimingLoopType? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var pathIndex: Int? = null
        // These locals start at the values TimingLoop declares, but only the mask decides whether
        // they are used; on the reflective branch an unread one is replaced by the constructor's
        // own default.
        var distanceFromStart: Double? = 0.0
        var isHidden: Boolean? = false
        var shouldWait: Boolean? = false
        var isGps: Boolean? = false
        // Each bit that stays set marks a defaulted property that was not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required keys have no mask bit; their absence is caught only after the loop,
                // through missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> type = timingLoopTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                3 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                    "latitude", reader)
                4 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                    "longitude", reader)
                // pathIndex has neither a default nor a bit, so an absent key and a JSON null both
                // leave it null.
                5 -> pathIndex = nullableIntAdapter.fromJson(reader)
                6 -> {
                    distanceFromStart = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("distance_from_start", "distance_from_start", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    isHidden = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_hidden",
                        "is_hidden", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    shouldWait = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("should_wait", "should_wait", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    isGps = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_gps",
                        "is_gps", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -961 is -1 with bits 6 to 9 cleared (64+128+256+512 = 960). Reading every key except
        // should_wait and is_gps leaves -193, so the reflective branch runs with bits 8 and 9 set
        // and both default to false. Bits 0 to 5 stay set in both cases, and Kotlin ignores them
        // because those parameters have no defaults.
        if (mask0 == -961) {
            // All defaulted properties were read.
            return TimingLoop(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                pathIndex = pathIndex,
                distanceFromStart = distanceFromStart as Double,
                isHidden = isHidden as Boolean,
                shouldWait = shouldWait as Boolean,
                isGps = isGps as Boolean
            )
        } else {
            // Some properties are missing; the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<TimingLoop> = this.constructorRef
                ?: TimingLoop::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, TimingLoopType::class.java, Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Int::class.javaObjectType, Double::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required values are still checked before the call, in parameter order; the trailing
            // mask0 and null fill the mask and marker parameters of the default-argument
            // constructor.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                pathIndex,
                distanceFromStart,
                isHidden,
                shouldWait,
                isGps,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all ten keys in the order of options and passes pathIndex through nullableIntAdapter
     * even when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: TimingLoop?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        timingLoopTypeAdapter.toJson(writer, value_.type)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("path_index")
        nullableIntAdapter.toJson(writer, value_.pathIndex)
        writer.name("distance_from_start")
        doubleAdapter.toJson(writer, value_.distanceFromStart)
        writer.name("is_hidden")
        booleanAdapter.toJson(writer, value_.isHidden)
        writer.name("should_wait")
        booleanAdapter.toJson(writer, value_.shouldWait)
        writer.name("is_gps")
        booleanAdapter.toJson(writer, value_.isGps)
        writer.endObject()
    }
}
