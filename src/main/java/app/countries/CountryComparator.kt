/*
 * Orders Country objects by the natural order of their name, using compareValues.
 */
package app.countries

import country.Country

class CountryComparator : Comparator<Country> {
    override fun compare(c1: Country, c2: Country): Int = compareValues(c1.name, c2.name)
}
