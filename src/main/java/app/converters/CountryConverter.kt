package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.countries.CountryLookup
import country.Country

/** Room type converter: stores a [Country] under its two-letter code and reads it back from that code. */
@ProvidedTypeConverter
class CountryConverter {
    @TypeConverter
    fun fromCountry(country: Country?): String? = country?.code

    @TypeConverter
    fun toCountry(code: String?): Country? = code?.let { CountryLookup.findByCode(it) }
}
