/*
 * Converts a ListUpdate.Selfie to and from a JSON object with the keys id, image_url, editable and
 * published_from. fromJson collects each value by its index in options and records in mask0
 * whether editable was present. If it was, fromJson calls the normal constructor. Otherwise it
 * calls the Kotlin constructor that fills parameter defaults from a bitmask, so a missing editable
 * takes the class's own default. That reflective constructor is looked up once and cached in
 * constructorRef. toJson writes all four keys.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class ListUpdate_SelfieJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ListUpdate.Selfie>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url", "editable",
        "published_from")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "id")

    private val imageUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "image_url")

    private val editableAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "editable")

    private val publishedFromAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "published_from")

    /**
     * Cached lookup of Selfie's default-arguments constructor. It is volatile so that a value
     * stored by one thread is seen by others; if two threads race on the first lookup, each stores
     * an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ListUpdate.Selfie>? = null

    override fun fromJson(reader: JsonReader): ListUpdate.Selfie {
        var id: Long? = null
        var imageUrl: String? = null
        // Only a placeholder: when editable is absent, its still-set bit in mask0 makes the
        // constructor ignore this value and use the declared default.
        var editable: Boolean? = false
        var publishedFrom: ZonedDateTime? = null
        // Bit 2 is cleared once "editable" has been read; otherwise the class default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> imageUrl = imageUrlAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("image_url", "image_url", reader)
                2 -> {
                    editable = editableAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("editable", "editable", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> publishedFrom = publishedFromAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("published_from", "published_from", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 starts as -1 with every bit set, and reading editable clears bit 2 (value 4),
        // giving -1 and not 4 = -5. This branch therefore means editable was present, so the plain
        // constructor is enough and editable!! cannot be null.
        if (mask0 == -5) {
            return ListUpdate.Selfie(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("image_url", "image_url", reader),
                editable = editable!!,
                publishedFrom = publishedFrom ?: throw Util.missingProperty("published_from",
                    "published_from", reader)
            )
        } else {
            // The parameter types must match Selfie's declared parameters in order, followed by
            // the Int mask and the marker type, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<ListUpdate.Selfie> = this.constructorRef
                ?: ListUpdate.Selfie::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaPrimitiveType, ZonedDateTime::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The required fields still throw when missing; mask0 follows the four values, and
            // null fills the marker slot.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                imageUrl ?: throw Util.missingProperty("image_url", "image_url", reader),
                editable,
                publishedFrom ?: throw Util.missingProperty("published_from", "published_from", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ListUpdate.Selfie?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("image_url")
        imageUrlAdapter.toJson(writer, value.imageUrl)
        writer.name("editable")
        editableAdapter.toJson(writer, value.editable)
        writer.name("published_from")
        publishedFromAdapter.toJson(writer, value.publishedFrom)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ListUpdate.Selfie)"
}
