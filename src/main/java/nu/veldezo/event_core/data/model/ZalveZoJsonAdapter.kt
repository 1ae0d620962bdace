/*
 * Converts ZalveZo to and from JSON using camelCase keys that match the property names exactly.
 * All four fields are required and have no defaults, so fromJson calls the constructor directly
 * once the object is closed, with no mask or reflection. Explicit nulls fail while a value is
 * read, absent keys fail afterwards.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class ZalveZo(
 *     val rankingId: Long,
 *     val eventId: Long,
 *     val name: String,
 *     val parameters: Map<String, String>,
 * )
 * ```
 */
class ZalveZoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZalveZo>() {
    /**
     * Key order here sets the indices matched by the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rankingId", "eventId", "name", "parameters")

    /**
     * Shared by rankingId and eventId, which are both primitive longs.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
        emptySet(), "rankingId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    /**
     * Moshi builds this from the parameterized Map<String, String> type, so parameters decodes
     * with string keys and string values.
     */
    private val parametersAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java,
            String::class.java, String::class.java), emptySet(), "parameters")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ZalveZo").append(')')
    }

    override fun fromJson(reader: JsonReader): ZalveZo {
        var rankingId: Long? = null
        var eventId: Long? = null
        var name: String? = null
        var parameters: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"rankingId": null} throws here via unexpectedNull, whereas leaving
                // rankingId out throws missingProperty after endObject.
                0 -> rankingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankingId",
                    "rankingId", reader)

                1 -> eventId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
                    "eventId", reader)

                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)

                3 -> parameters = parametersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parameters",
                    "parameters", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field is checked in declaration order, so the first missing one in that
        // order is the one reported.
        return ZalveZo(
            rankingId = rankingId ?: throw Util.missingProperty("rankingId", "rankingId", reader),
            eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            parameters = parameters ?: throw Util.missingProperty("parameters", "parameters", reader)
        )
    }

    /**
     * Null value_ throws; all four keys are written every time in declaration order.
     */
    override fun toJson(writer: JsonWriter, value_: ZalveZo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rankingId")
        longAdapter.toJson(writer, value_.rankingId)
        writer.name("eventId")
        longAdapter.toJson(writer, value_.eventId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("parameters")
        parametersAdapter.toJson(writer, value_.parameters)
        writer.endObject()
    }
}
