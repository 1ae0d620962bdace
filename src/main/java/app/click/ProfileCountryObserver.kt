/*
 * Watches profile updates and shows, in the fragment's country input, the name found by looking up
 * the profile's country code; a null profile or a null country leaves the input as it is.
 */
package app.click

import androidx.lifecycle.Observer
import app.countries.CountryLookup
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment

internal class ProfileCountryObserver(private val fragment: SettingsEditProfileCountryFragment) : Observer<Profile?> {
    override fun onChanged(value: Profile?) {
        value?.country?.let { countryCode ->
            fragment.binding.countryInput.setText(CountryLookup.findByCode(countryCode).name)
        }
    }
}
