/*
 * Writes the name of each country it receives into the fragment's country input.
 */
package app.click

import country.Country
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment

internal class CountryTextLambda(private val fragment: SettingsEditProfileCountryFragment) : (Country) -> Unit {
    override fun invoke(country: Country) {
        fragment.binding.countryInput.setText(country.name)
    }
}
