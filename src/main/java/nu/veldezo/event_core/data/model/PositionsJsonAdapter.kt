/*
 * Maps Positions to and from a JSON object with the optional keys gender and overall. Reading a
 * key clears its own bit in a mask. fromJson calls the constructor directly only when both keys
 * were present. Otherwise it fetches and caches the reflective defaulting constructor, so omitted
 * fields get the class defaults.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PositionsJsonAdapter(moshi: Moshi) : JsonAdapter<Positions>() {

    private val _options = JsonReader.Options.of("gender", "overall")

    /**
     * The boxed Integer type lets a JSON null come back as null instead of failing; both keys
     * share this adapter.
     */
    private val _nullableIntAdapter = moshi.adapter<Int?>(
        Integer::class.java, kotlin.collections.emptySet(), "gender"
    )

    @Volatile
    private var _mostSpecificConstructor: java.lang.reflect.Constructor<Positions>? = null

    override fun fromJson(reader: JsonReader): Positions {
        var gender: Int? = null
        var overall: Int? = null
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(_options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // An explicit null still counts as present and clears the bit, so the field is
                    // set to null directly without the default.
                    gender = _nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 1.inv()
                }

                1 -> {
                    overall = _nullableIntAdapter.fromJson(reader)
                    _mask0 = _mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // 3.inv() means bits 0 and 1 were both cleared; e.g. JSON with only overall leaves the
        // mask at -3 and takes the reflective path.
        if (_mask0 == 3.inv()) {
            return Positions(
                gender,
                overall,
            )
        } else {
            val _constructor = _mostSpecificConstructor
                ?: (Positions::class.java.getDeclaredConstructor(
                    Integer::class.java, Integer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    _mostSpecificConstructor = it
                })
            return _constructor.newInstance(
                gender, overall, _mask0, null
            )
        }
    }


    /**
     * Always writes both keys, passing null values on to the Integer adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Positions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gender")
        _nullableIntAdapter.toJson(writer, value_.gender)
        writer.name("overall")
        _nullableIntAdapter.toJson(writer, value_.overall)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Positions)"
}
