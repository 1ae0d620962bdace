/*
 * Converts a Timeline to and from a JSON object with the keys id, pagination, header, shortcuts
 * and updates. Each value goes through its own adapter, fetched once from the Moshi passed to the
 * constructor. fromJson stores each recognised value in a local and clears that property's bit in
 * mask0. If every bit is cleared it calls the Timeline constructor directly; otherwise it calls
 * the Kotlin default-argument constructor, found by reflection and cached in constructorRef, so
 * unread properties take their defaults. That cached constructor is the only state kept between
 * calls.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import nu.veldezo.shared.data.model.Pagination
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class TimelineJsonAdapter constructor(
    moshi: Moshi,
) : JsonAdapter<Timeline>() {
    @Volatile
    private var constructorRef: Constructor<Timeline>? = null

    /**
     * selectName returns the position of the matched name in this list, so this order fixes the
     * numbers of fromJson's when branches and the bit each one clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "pagination", "header", "shortcuts", "updates")

    /**
     * The last argument is a field name Moshi can cite in its error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Pagination is the only property read without a null check, so a JSON null is stored as null
     * and still counts as read.
     */
    private val paginationAdapter: JsonAdapter<Pagination?> =
            moshi.adapter<Pagination?>(Pagination::class.java, emptySet(), "pagination")

    private val headerAdapter:
            JsonAdapter<List<TimelineHeaderComponent>> = moshi.adapter<List<TimelineHeaderComponent>>(Types.newParameterizedType(List::class.java,
            TimelineHeaderComponent::class.java), emptySet(), "header")

    private val shortcutsAdapter: JsonAdapter<List<ListShortcut>> =
            moshi.adapter<List<ListShortcut>>(Types.newParameterizedType(List::class.java,
            ListShortcut::class.java), emptySet(), "shortcuts")

    private val updatesAdapter: JsonAdapter<List<ListUpdate>> =
            moshi.adapter<List<ListUpdate>>(Types.newParameterizedType(List::class.java,
            ListUpdate::class.java), emptySet(), "updates")

    /**
     * Capacity 30 is the exact result length: 20 characters of prefix plus 10 for (Timeline).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter").append('(').append("Timeline").append(')')
    }

    override fun fromJson(reader: JsonReader): Timeline {
        // id starts at 0L instead of null; if its key never appears, its bit stays set and the
        // default-argument constructor ignores this value.
        var id: Long? = 0L
        var pagination: Pagination? = null
        var header: List<TimelineHeaderComponent>? = null
        var shortcuts: List<ListShortcut>? = null
        var updates: List<ListUpdate>? = null
        // Each bit that stays set marks a property that was not read and takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but holds JSON null throws through Util.unexpectedNull
                    // instead of falling back to the default; only pagination accepts null.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    pagination = paginationAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_",
                            "header", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    shortcuts = shortcutsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("shortcuts", "shortcuts", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    updates = updatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updates",
                            "updates", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0 to 4 cleared (-1 and the inverse of 31), so only all five keys
        // reach it; reading just id and header leaves -6 and takes the reflective branch.
        if (mask0 == -32) {
            // All properties were read.
            return Timeline(
                id = id as Long,
                pagination = pagination,
                header = header as List<TimelineHeaderComponent>,
                shortcuts = shortcuts as List<ListShortcut>,
                updates = updates as List<ListUpdate>
            )
        } else {
            // Some properties are missing; the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<Timeline> = this.constructorRef
                    ?: Timeline::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                            Pagination::class.java, List::class.java, List::class.java, List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The set bits in mask0 tell the constructor which arguments to replace with defaults,
            // so the nulls held for unread lists are never used; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(id, pagination, header, shortcuts, updates, mask0, null)
        }
    }

    /**
     * Keys are written in the order of options, each value encoded by the same adapter fromJson
     * uses to read it back.
     */
    override fun toJson(writer: JsonWriter, value_: Timeline?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
        writer.name("header")
        headerAdapter.toJson(writer, value_.header)
        writer.name("shortcuts")
        shortcutsAdapter.toJson(writer, value_.shortcuts)
        writer.name("updates")
        updatesAdapter.toJson(writer, value_.updates)
        writer.endObject()
    }
}
