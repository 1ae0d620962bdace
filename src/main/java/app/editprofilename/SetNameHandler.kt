/*
 * Writes each first-name string into the view model's mutableFirstName value, replacing whatever
 * it held before.
 */
package app.editprofilename

import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment

class SetNameHandler(
    private val fragment: SettingsEditProfileNameFragment
) : (String) -> Unit {

    override fun invoke(it: String) {
        fragment.viewModel.mutableFirstName.value = it
    }
}
