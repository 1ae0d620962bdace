/*
 * Reads and writes EventCategoryCollection as JSON through Moshi, using one field adapter per
 * property, each obtained once when the adapter is built. fromJson matches keys by their position
 * in options, holds each value in a local and clears a bit in mask when a parameter that has a
 * default is supplied. If items arrived it calls the constructor directly; otherwise it calls the
 * synthetic defaults constructor through reflection, caches it in constructorRef, and Kotlin fills
 * in the empty list. toJson writes all three keys in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventCategoryCollectionJsonAdapter(moshi: Moshi) : JsonAdapter<EventCategoryCollection>() {
    /**
     * The order of these names fixes the indexes 0, 1 and 2 handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "count", "items")

    private val categoryAdapter: JsonAdapter<EventCategory> =
        moshi.adapter(EventCategory::class.java, emptySet(), "category")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    private val itemsAdapter: JsonAdapter<List<Event>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Event::class.java),
            emptySet(),
            "items"
        )

    /**
     * Caches the reflective constructor lookup so it is done at most once in the usual case and
     * then reused.
     */
    @Volatile
    private var constructorRef: Constructor<EventCategoryCollection>? = null
    override fun fromJson(reader: JsonReader): EventCategoryCollection {
        var category: EventCategory? = null
        var count: Int? = null
        var items: List<Event>? = null
        // All bits start set, meaning every defaulted parameter is absent; only items, bit 2 with
        // value 4, has a default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, while a key that is missing altogether
                    // fails later with missingProperty.
                    category = categoryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("category", "category", reader)
                }

                1 -> {
                    count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                }

                2 -> {
                    items = itemsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                    // items is non-null so we can zero the mask bit
                    mask = (mask.toUInt() and 0xfffffffbU).toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 2 cleared is -5, so this branch runs only when items was present and no
        // default is needed.
        return if (mask == -5) {
            EventCategoryCollection(
                category = category ?: throw Util.missingProperty("category", "category", reader),
                count = count ?: throw Util.missingProperty("count", "count", reader),
                items = items as List<Event>,
            )
        } else {
            // When items is missing, the constructor taking the mask and the marker is used, and
            // Kotlin substitutes emptyList().
            val localConstructor: Constructor<EventCategoryCollection> =
                constructorRef ?: EventCategoryCollection::class.java.getDeclaredConstructor(
                    EventCategory::class.java, Int::class.java, List::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Arguments follow the constructor order: items is passed as null, and the mask tells
            // Kotlin to replace it.
            localConstructor.newInstance(
                category ?: throw Util.missingProperty("category", "category", reader),
                count ?: throw Util.missingProperty("count", "count", reader),
                items,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: EventCategoryCollection?) {
        // A null value cannot be written directly; callers must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("items")
        // items is always written, even when it is empty.
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventCategoryCollection)"
}
