/*
 * Switches the edit-name fragment between idle and loading: true hides the save button and shows
 * the loader, false does the reverse.
 */
package app.editprofilename

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment

class SetLoadingStateHandler(
    private val fragment: SettingsEditProfileNameFragment
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        fragment.binding.apply {
            saveButton.isVisible = !it
            loader.isVisible = it
        }
    }
}
