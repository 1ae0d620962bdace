/*
 * Seeds the edit-profile view model's role from each observed profile's event settings.
 */
package app.raltetia

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile

class ProfileRoleObserver(private val fragment: nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment) : Observer<Profile?> {
    override fun onChanged(profile: Profile?) {
        // Set initial role
        profile?.let {
            // A null profile skips the write, while missing event settings store null.
            fragment.editProfileViewModel.mutableProfileRole.value =
                it.eventSettings?.role
        }
    }

}
