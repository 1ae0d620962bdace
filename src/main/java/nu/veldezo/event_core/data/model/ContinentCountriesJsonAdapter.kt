/*
 * Converts ContinentCountries to and from a JSON object with keys continent and countries, using
 * Moshi adapters fetched once at construction. fromJson accepts the keys in any order, skips
 * unknown ones and then requires both. toJson writes them back under the same names.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContinentCountriesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContinentCountries>() {
    private val options: JsonReader.Options = JsonReader.Options.of("continent", "countries")

    private val continentAdapter: JsonAdapter<Continent> = moshi.adapter(Continent::class.java,
        emptySet(), "continent")

    /**
     * Parameterized as List<CountryCount>, so each element is decoded by the adapter Moshi
     * resolves for CountryCount.
     */
    private val countriesAdapter: JsonAdapter<List<CountryCount>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        CountryCount::class.java), emptySet(), "countries")

    override fun fromJson(reader: JsonReader): ContinentCountries {
        var continent: Continent? = null
        var countries: List<CountryCount>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull here; a key that never appears stays
                // null and fails at missingProperty below instead.
                0 -> continent = continentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "continent", "continent", reader)
                1 -> countries = countriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "countries", "countries", reader)
            }
        }
        reader.endObject()
        return ContinentCountries(continent ?: throw Util.missingProperty("continent",
            "continent", reader), countries ?: throw Util.missingProperty("countries", "countries",
            reader))
    }

    override fun toJson(writer: JsonWriter, value_: ContinentCountries?) {
        // A null value is rejected; callers wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("continent")
        continentAdapter.toJson(writer, value_.continent)
        writer.name("countries")
        countriesAdapter.toJson(writer, value_.countries)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ContinentCountries").append(')')
    }
}
