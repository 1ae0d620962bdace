/*
 * Converts CountryCount to and from JSON with keys country and count, using Moshi adapters looked
 * up once at construction. Reading tolerates any key order and ignores unknown keys, but both
 * fields must be present and non-null. Writing emits both under the same names.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import country.Country
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CountryCountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CountryCount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("country", "count")

    private val countryAdapter: JsonAdapter<Country> = moshi.adapter(Country::class.java,
        emptySet(), "country")

    /**
     * Uses the primitive int adapter; a null count is refused below rather than becoming 0.
     */
    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "count")

    override fun fromJson(reader: JsonReader): CountryCount {
        var country: Country? = null
        // Nullable locally so an absent count can be told apart from 0 and reported by
        // missingProperty.
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> country = countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "country", "country", reader)
                1 -> count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                    "count", reader)
            }
        }
        reader.endObject()
        return CountryCount(country ?: throw Util.missingProperty("country", "country", reader),
            count ?: throw Util.missingProperty("count", "count", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CountryCount?) {
        // A null value is rejected; wrapping the adapter with nullSafe() lets callers write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        countryAdapter.toJson(writer, value_.country)
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CountryCount").append(')')
    }
}
