package country

import androidx.annotation.DrawableRes
import nu.veldezo.event_core.data.model.Continent
import java.util.Locale

/** A country of the country data: its English name, ISO 3166 codes, continent and flag. */
data class Country(
    val name: String,
    val alpha2: String,
    val alpha3: String,
    val continent: Continent,
    @DrawableRes val flag: Int,
) {
    /** The code that is stored and sent for this country: its two-letter code. */
    val code: String get() = alpha2

    /** The country's name in the user's language, or [name] where Java has none for the code. */
    fun displayName(): String =
        Locale("", alpha2).displayCountry.takeUnless { it.equals(alpha2, ignoreCase = true) } ?: name
}
