/*
 * Takes the typed email string and writes it into mutableEmail on the fragment's view model, so
 * the model always holds the latest input.
 */
package app.settings.email

import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment

class EmailChangeHandler(private val fragment: SettingsEditProfileEmailFragment) : Function1<String, Unit> {
    override fun invoke(string: String) {
        val model: SettingsEditProfileViewModel = fragment.viewModel
        model.mutableEmail.value = string
    }
}
