/*
 * Converts SelfieOverlay objects to and from JSON objects with the keys id, name, image_url and
 * dynamic, using one Moshi sub-adapter per value type. fromJson reads the keys in any order into
 * nullable locals and then chooses a constructor. If dynamic was present, it calls the primary
 * constructor. If not, it uses the Kotlin default-argument constructor, found by reflection and
 * cached in constructorRef. toJson writes all four keys in a fixed order and rejects a null value.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for SelfieOverlay(
 *     val id: Long,
 *     val name: String,
 *     val imageUrl: String,
 *     val dynamic: Boolean (with a default value),
 * )
 */
public class SelfieOverlayJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelfieOverlay>() {
    /**
     * selectName returns the position of the matched key in this list, so this order must match
     * the branch numbers 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "image_url",
        "dynamic",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "dynamic",
    )

    @Volatile
    private var constructorRef: Constructor<SelfieOverlay>? = null

    override fun fromJson(reader: JsonReader): SelfieOverlay {
        var id: Long? = null
        var name: String? = null
        var imageUrl: String? = null
        // Starts at false only so there is a value to pass. When the key is absent, the set mask
        // bit makes the constructor use its own default instead.
        var dynamic: Boolean? = false
        // Bit 3 stays set while "dynamic" is absent, so the constructor's default value is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key given as JSON null is rejected here with unexpectedNull, while a key that
                // never appears is reported later with missingProperty. A repeated key overwrites
                // the earlier value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "image_url",
                    "image_url",
                    reader,
                )

                3 -> {
                    dynamic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dynamic_",
                        "dynamic",
                        reader,
                    )
                    // -1 and 0xfffffff7 gives 0xfffffff7, which clears only bit 3.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if dynamic was read, mask0 is 0xfffffff7, the primary constructor runs, and the
        // cast cannot fail. If dynamic was absent, mask0 is still -1 and the else branch runs.
        // Either way, a missing id, name or image_url throws only after the whole object has been
        // consumed.
        if (mask0 == 0xfffffff7.toInt()) {
            return SelfieOverlay(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("image_url", "image_url", reader),
                dynamic = dynamic as Boolean,
            )
        } else {
            val localConstructor: Constructor<SelfieOverlay> = this.constructorRef
                ?: SelfieOverlay::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The last two arguments are the bit mask read by the default-argument constructor and
            // its marker parameter, which is passed as null.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                imageUrl ?: throw Util.missingProperty("image_url", "image_url", reader),
                dynamic,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SelfieOverlay?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("dynamic")
        booleanAdapter.toJson(writer, value_.dynamic)
        writer.endObject()
    }

    /**
     * The capacity of 35 equals the built text: 21 characters of prefix, 13 for the type name and
     * 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SelfieOverlay").append(')')
    }
}
