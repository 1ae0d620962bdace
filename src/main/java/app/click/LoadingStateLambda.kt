/*
 * Switches the fragment between two states so that exactly one of the save button and the loader
 * is visible: the loader while loading, the button otherwise.
 */
package app.click

import android.view.View
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment

internal class LoadingStateLambda(private val fragment: SettingsEditProfileCountryFragment) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        fragment.binding.saveButton.visibility = if (isLoading) View.GONE else View.VISIBLE
        fragment.binding.loader.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
