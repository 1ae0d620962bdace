/*
 * Converts Ranking to and from JSON objects with snake_case keys, handing each field to an adapter
 * obtained from Moshi once at construction. fromJson reads keys in any order into local nullable
 * slots, rejects explicit nulls at once, and checks required fields only after the object closes.
 * Whether filterable appeared decides between the primary constructor and a default-argument
 * constructor found by reflection and cached in constructorRef. toJson writes all five keys in a
 * fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class Ranking(
 *     val id: Long,
 *     val name: String,
 *     val raceId: Long,
 *     val status: RankingStatus,
 *     val filterable: Boolean = false
 * )
 * ```
 */
class RankingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Ranking>() {
    /**
     * selectName returns the index of the matching key in this list, so the order here must match
     * the branches of fromJson; race_id feeds raceId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "race_id", "status",
        "filterable")

    /**
     * Serves both id and race_id, since the two share a primitive long type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    private val statusAdapter: JsonAdapter<RankingStatus> =
        moshi.adapter<RankingStatus>(RankingStatus::class.java, emptySet(), "status")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
        emptySet(), "filterable")

    /**
     * Filled on the first read that lacks filterable and reused after that; two threads racing
     * here can only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Ranking>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Ranking").append(')')
    }

    override fun fromJson(reader: JsonReader): Ranking {
        var id: Long? = null
        var name: String? = null
        var raceId: Long? = null
        var status: RankingStatus? = null
        var filterable: Boolean? = false
        // Bit 4 is cleared once "filterable" was read; a set bit means "use the default value"
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws here, while a key that is absent is caught
                // only after endObject.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)

                2 -> raceId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("race_id",
                    "race_id", reader)

                3 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)

                4 -> {
                    filterable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterable",
                        "filterable", reader)
                    // Example: mask0 starts as -1, all bits set; clearing 0x10 leaves every bit
                    // except bit 4, which is exactly the value tested after the loop.
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when filterable was read, so every argument is known and the plain
        // constructor needs no defaults.
        if (mask0 == 0x10.inv()) {
            return Ranking(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                raceId = raceId ?: throw Util.missingProperty("race_id", "race_id", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                filterable = filterable as Boolean
            )
        } else {
            // The extra int and marker parameters form Kotlin's synthetic default-argument
            // constructor; bit 4 still set in mask0 makes it substitute false for filterable.
            val localConstructor: Constructor<Ranking> = this.constructorRef
                ?: Ranking::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    RankingStatus::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                raceId ?: throw Util.missingProperty("race_id", "race_id", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                filterable,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Every key is written, filterable included when false, so output read back through fromJson
     * takes the primary constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: Ranking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("race_id")
        longAdapter.toJson(writer, value_.raceId)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("filterable")
        booleanAdapter.toJson(writer, value_.filterable)
        writer.endObject()
    }
}
