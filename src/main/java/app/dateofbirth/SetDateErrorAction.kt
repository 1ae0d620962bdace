/*
 * Exposes a callback that passes its nullable error value straight to binding.dateInput.setError.
 */
package app.dateofbirth

import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment

val SettingsEditProfileDateOfBirthFragment.setDateErrorAction: (Int?) -> Unit
    get() = { binding.dateInput.setError(it) }
