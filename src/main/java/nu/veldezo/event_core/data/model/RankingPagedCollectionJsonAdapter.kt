/*
 * Converts RankingPagedCollection to and from JSON, with ranking_meta required, pagination
 * nullable and items falling back to an empty list when the key is absent. fromJson gathers fields
 * in any order, tracks whether items was seen in a bit mask, and then picks either the primary
 * constructor or a cached default-argument constructor. toJson always writes all three keys in the
 * same order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import nu.veldezo.shared.data.model.Pagination
import com.squareup.moshi.internal.Util

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class RankingPagedCollection(
 *     val pagination: Pagination?,
 *     val rankingMeta: RankingMeta,
 *     val items: List<Participant> = emptyList(),
 * )
 * ```
 */
class RankingPagedCollectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankingPagedCollection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pagination", "ranking_meta",
        "items")

    private val nullablePaginationAdapter: JsonAdapter<Pagination> =
        moshi.adapter<Pagination>(Pagination::class.java, emptySet(), "pagination")

    private val rankingMetaAdapter: JsonAdapter<RankingMeta> =
        moshi.adapter<RankingMeta>(RankingMeta::class.java, emptySet(), "ranking_meta")

    /**
     * Built from a parameterized List<Participant> type, so Moshi supplies a list adapter with a
     * Participant element adapter.
     */
    private val listOfNullableParticipantAdapter:
            JsonAdapter<List<Participant>> =
        moshi.adapter<List<Participant>>(Types.newParameterizedType(List::class.java,
            Participant::class.java), emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<RankingPagedCollection>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RankingPagedCollection").append(')')
    }

    override fun fromJson(reader: JsonReader): RankingPagedCollection {
        var pagination: Pagination? = null
        var rankingMeta: RankingMeta? = null
        var items: List<Participant>? = null
        // Bit 2 is cleared once "items" was read; a set bit means "use the default value"
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here: an explicit null or a missing key both leave pagination
                // null.
                0 -> pagination = nullablePaginationAdapter.fromJson(reader)
                1 -> rankingMeta = rankingMetaAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ranking_meta", "ranking_meta", reader)
                // items sits at index 2 of the options, so it owns bit 0x4 of mask0; an explicit
                // JSON null still throws instead of using the default.
                2 -> {
                    items = listOfNullableParticipantAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: after reading items, mask0 is -1 with 0x4 cleared, which equals 0x4.inv(), so
        // items is non-null and the cast holds.
        if (mask0 == 0x4.inv()) {
            return RankingPagedCollection(
                pagination = pagination,
                rankingMeta = rankingMeta ?: throw Util.missingProperty("ranking_meta",
                    "ranking_meta", reader),
                items = items as List<Participant>
            )
        } else {
            // Reached when items was absent; items is passed as null with bit 2 set, and the
            // synthetic constructor then applies emptyList().
            val localConstructor: Constructor<RankingPagedCollection> = this.constructorRef
                ?: RankingPagedCollection::class.java.getDeclaredConstructor(
                    Pagination::class.java,
                    RankingMeta::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // ranking_meta is checked on this path too, so its absence throws whichever
            // constructor is used.
            return localConstructor.newInstance(
                pagination,
                rankingMeta ?: throw Util.missingProperty("ranking_meta", "ranking_meta", reader),
                items,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Null value_ is rejected; callers needing nullable output must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: RankingPagedCollection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        nullablePaginationAdapter.toJson(writer, value_.pagination)
        writer.name("ranking_meta")
        rankingMetaAdapter.toJson(writer, value_.rankingMeta)
        writer.name("items")
        listOfNullableParticipantAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
