/*
 * Writes each surname string into the view model's mutableLastName value; the first name stays
 * untouched.
 */
package app.editprofilename

import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment

class SetSurnameHandler(
    private val fragment: SettingsEditProfileNameFragment
) : (String) -> Unit {

    override fun invoke(it: String) {
        fragment.viewModel.mutableLastName.value = it
    }
}
