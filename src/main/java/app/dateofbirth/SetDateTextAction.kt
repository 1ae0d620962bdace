/*
 * Exposes a callback that writes text into dateInput, turning null into an empty string.
 */
package app.dateofbirth

import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment

val SettingsEditProfileDateOfBirthFragment.setDateTextAction: (String?) -> Unit
    get() = { binding.dateInput.setText(it.orEmpty()) }
