package app.countries

import android.content.Context
import country.Country
import org.json.JSONArray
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

    /**
     * Reads the country data (res/raw/countries.json: each country's English name, ISO 3166 alpha-2 and alpha-3 codes
     * and continent); a country's flag is the drawable flag_<alpha-2 code>, where the app has one.
     */
    fun load(context: Context) {
        val array = context.resources.openRawResource(R.raw.countries).bufferedReader().use { JSONArray(it.readText()) }
        val countries = (0 until array.length()).map { index ->
            val item = array.getJSONObject(index)
            val alpha2 = item.getString("alpha2")
            Country(
                name = item.getString("name"),
                alpha2 = alpha2,
                alpha3 = item.getString("alpha3"),
                continent = Continent.values().first { it.key == item.getString("continent") },
                flag = context.resources.getIdentifier("flag_${alpha2.lowercase()}", "drawable", context.packageName),
            )
        }
        countryList = countries
        countriesByCode = countries.associateByTo(LinkedHashMap()) { it.alpha2 }
    }

    fun findByCode(code: String): Country {
        val countries = countryList
        // Lookups are only possible once the country data has been set
        if (countriesByCode == null || countries == null) throw CountryDataException()
        return countries.firstOrNull { it.alpha2.equals(code, ignoreCase = true) || it.alpha3.equals(code, ignoreCase = true) } ?: world
    }
}
