/*
 * Copies each non-null emitted Profile's first and last name into the edit-name fragment's text
 * fields.
 */
package app.editprofilename

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment

class ProfileObserver<T>(
    private val fragment: SettingsEditProfileNameFragment
) : Observer<T> {

    override fun onChanged(it: T) {
        // Null returns early; a non-Profile value throws ClassCastException.
        val profile = (it ?: return) as Profile

        fragment.binding.apply {
            firstName.setText(profile.firstName)
            lastName.setText(profile.lastName)
        }
    }
}
