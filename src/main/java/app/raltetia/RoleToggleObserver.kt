/*
 * Reflects the current profile role on the role screen by passing the matching participant,
 * supporter or volunteer toggle to setExclusiveToggle. A null role returns early, and any other
 * role leaves the toggles untouched.
 */
package app.raltetia

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment

class RoleToggleObserver(private val fragment: SettingsEditProfileRoleFragment) : Observer<ProfileRole?> {
    override fun onChanged(profileRole: ProfileRole?) {
        when (profileRole ?: return) {
            ProfileRole.PARTICIPANT -> SettingsEditProfileRoleFragment.setExclusiveToggle(fragment, fragment.binding.toggleContainer.participantToggle)
            ProfileRole.SUPPORTER -> SettingsEditProfileRoleFragment.setExclusiveToggle(fragment, fragment.binding.toggleContainer.supporterToggle)
            ProfileRole.VOLUNTEER -> SettingsEditProfileRoleFragment.setExclusiveToggle(fragment, fragment.binding.toggleContainer.volunteerToggle)
            else -> Unit
        }
    }

}
