/*
 * Maps two-letter continent codes, as read by Moshi through each constant's @Json name, to enum
 * constants that each carry the same code in key and a string resource for the display name.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import com.mylaps.eventapp.westminster.R
import com.squareup.moshi.Json

enum class Continent(val key: String, @StringRes val nameRes: Int) {
    @Json(name = "AF") AFRICA("AF", R.string.continent_africa),
    @Json(name = "EU") EUROPE("EU", R.string.continent_europe),
    @Json(name = "AS") ASIA("AS", R.string.continent_asia),
    @Json(name = "OC") OCEANIA("OC", R.string.continent_oceania),
    @Json(name = "SA") SOUTH_AMERICA("SA", R.string.continent_south_america),
    @Json(name = "NA") NORTH_AMERICA("NA", R.string.continent_north_america),
    @Json(name = "AN") ANTARCTICA("AN", R.string.continent_antarctica),
    /**
     * The code "XX" is read as UNIVERSE, with its own display name resource.
     */
    @Json(name = "XX") UNIVERSE("XX", R.string.continent_universe),
}
