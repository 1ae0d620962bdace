package nl.quanoro.country_data.moshi

import app.countries.CountryLookup
import hb.Country
import java.util.Locale
import m9.FromJson
import m9.ToJson

/**
 * Moshi type-adapter that can serialize and deserialize [Country] objects
 * using the country code.
 */
class CountryAdapter {
    @FromJson
    fun fromJson(countryCode: String): Country {
        return CountryLookup.findByCode(countryCode)
    }

    @ToJson
    fun toJson(country: Country): String {
        return country.code.lowercase(Locale.ROOT)
    }
}
