package nl.quanoro.country_data.moshi

import app.countries.CountryLookup
import country.Country
import java.util.Locale
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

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
