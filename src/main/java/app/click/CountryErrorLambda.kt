/*
 * Passes an optional error string resource id straight to the fragment's country input, null
 * included.
 */
package app.click

import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment

internal class CountryErrorLambda(private val fragment: SettingsEditProfileCountryFragment) : (Int?) -> Unit {
    override fun invoke(errorResId: Int?) {
        fragment.binding.countryInput.setError(errorResId)
    }
}
