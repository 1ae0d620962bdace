/*
 * Orders countries by name using compareValues, their names' natural ordering.
 */
package filterui

import country.Country

class CountryComparator : Comparator<Country> {
    override fun compare(o1: Country, o2: Country): Int =
        compareValues(o1.name, o2.name)
}
