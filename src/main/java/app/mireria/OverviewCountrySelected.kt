/*
 * Turns a chosen country into a country filter preset and passes it to the overview adapter's
 * filter handler.
 */
package app.mireria

import country.Country
import nu.veldezo.event_core.data.model.EventFilterPreset

class OverviewCountrySelected(
    private val overview: MireRiaAdapter,
) : (Country) -> Unit {
    override fun invoke(country: Country) {
        overview.onFilterChanged(EventFilterPreset.CountryPreset(country.name))
    }
}
