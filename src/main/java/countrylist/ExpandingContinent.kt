/*
 * Holds one continent header's countries and whether the header is shown expanded.
 */
package countrylist

import nu.veldezo.event_core.data.model.Continent
import nu.veldezo.event_core.data.model.CountryCount

class ExpandingContinent(
    val continent: Continent,
    val countries: List<CountryCount>,
    val expanded: Boolean
)
