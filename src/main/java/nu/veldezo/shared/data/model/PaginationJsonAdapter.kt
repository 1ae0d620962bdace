/*
 * Converts between Pagination and a JSON object whose six members are all required. fromJson reads
 * the object once, matching each key to its index in options and storing the decoded value in a
 * nullable local. It builds Pagination only after endObject, and throws for any member that never
 * appeared. toJson writes the same six keys in a fixed order. intAdapter serves all five integer
 * members and linksAdapter serves links.
 */
package nu.veldezo.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class PaginationJsonAdapter(moshi: Moshi) : JsonAdapter<Pagination>() {

    /**
     * The order here must match the when branches in fromJson: selectName returns 0 for total
     * through 5 for links, and -1 for any other key.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "total",
        "count",
        "per_page",
        "current_page",
        "total_pages",
        "links"
    )

    /**
     * One int adapter serves total, count, per_page, current_page and total_pages; the name
     * argument labels the lookup in Moshi's error messages.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")

    val linksAdapter: JsonAdapter<Links> = moshi.adapter(Links::class.java, emptySet(), "links")

    override fun fromJson(reader: JsonReader): Pagination {
        reader.beginObject()

        var total: Int? = null
        var count: Int? = null
        var perPage: Int? = null
        var currentPage: Int? = null
        var totalPages: Int? = null
        var links: Links? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any member is rejected; a repeated key overwrites the earlier
                // value.
                0 -> total = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("total", "total", reader)
                1 -> count = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "count", reader)
                2 -> perPage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("per_page", "per_page", reader)
                3 -> currentPage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("current_page", "current_page", reader)
                4 -> totalPages = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("total_pages", "total_pages", reader)
                5 -> links = linksAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("links", "links", reader)
                else -> {
                    // selectName leaves an unmatched name unread, so the name and then its value
                    // are both skipped; without this the next step would read the value as a name.
                    // Unknown keys are therefore ignored rather than failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Absence is checked only now, in argument order; for example {"total":5} with nothing
        // else fails on count.
        return Pagination(
            total ?: throw Util.missingProperty("total", "total", reader),
            count ?: throw Util.missingProperty("count", "count", reader),
            perPage ?: throw Util.missingProperty("per_page", "per_page", reader),
            currentPage ?: throw Util.missingProperty("current_page", "current_page", reader),
            totalPages ?: throw Util.missingProperty("total_pages", "total_pages", reader),
            links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Pagination?) {
        // Callers that need null output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("per_page")
        intAdapter.toJson(writer, value_.perPage)
        writer.name("current_page")
        intAdapter.toJson(writer, value_.currentPage)
        writer.name("total_pages")
        intAdapter.toJson(writer, value_.totalPages)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 32 is the exact length of GeneratedJsonAdapter(Pagination): 21 + 10 + 1.
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("Pagination").append(')')
        }
    }
}
