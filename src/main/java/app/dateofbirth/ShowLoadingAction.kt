/*
 * Exposes a callback that switches the loading state: true hides the save button and shows the
 * loader, false does the reverse.
 */
package app.dateofbirth

import androidx.core.view.isGone
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment

val SettingsEditProfileDateOfBirthFragment.showLoadingAction: (Boolean) -> Unit
    get() = {
        binding.run {
            saveButton.isGone = it
            loader.isGone = !it
        }
    }
