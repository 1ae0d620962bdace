/*
 * Builds an observer that casts each non-null value to Profile and copies its dateOfBirth into
 * viewModel.dateOfBirth; a value of any other type throws.
 */
package app.dateofbirth

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment

fun <T> SettingsEditProfileDateOfBirthFragment.dateOfBirthObserver(): Observer<T> =
    Observer<T> {
        if (it != null) {
            (it as Profile).dateOfBirth.apply {
                viewModel.dateOfBirth.value = this
            }
        }
    }
