package app.countries

import country.Country
import com.mylaps.eventapp.westminster.R
import nl.quanoro.country_data.exception.CountryDataException
import nu.veldezo.event_core.data.model.Continent

object CountryLookup {
    var countryList: List<Country>? = null
    var countriesByCode: LinkedHashMap<String, Country>? = null

    val world = Country(
        name = "World",
        alpha2 = "xx",
        alpha3 = "xxx",
        continent = Continent.UNIVERSE,
        flag = R.drawable.flag_globe,
    )

    fun findByCode(code: String): Country {
        val countries = countryList
        // Lookups are only possible once the country data has been set
        if (countriesByCode == null || countries == null) throw CountryDataException()
        return countries.firstOrNull { it.alpha2.equals(code, ignoreCase = true) || it.alpha3.equals(code, ignoreCase = true) } ?: world
    }
}
