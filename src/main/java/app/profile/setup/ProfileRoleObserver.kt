/*
 * Reflects an observed role on the role selection page and then stores it in the shared view
 * model. A null role changes nothing, neither the UI nor the stored role.
 */
package app.profile.setup

import androidx.lifecycle.Observer

import com.mylaps.eventapp.westminster.R

import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment

class ProfileRoleObserver(private val f: ProfileSetupRoleFragment) : Observer<ProfileRole?> {
    override fun onChanged(profileRole: ProfileRole?) {
        profileRole?.let { role ->
            val finish = R.string.general_finish
            // The when has no else, so every ProfileRole value must have a branch here.
            when (role) {
                ProfileRole.PARTICIPANT -> {
                    ProfileSetupRoleFragment.selectToggle(
                        f,
                        f.binding.toggleContainer.participantToggle
                    )
                    // Only participants can have a later page. The button reads Next while
                    // isLastPage is false and Finish once it is true.
                    f.binding.submitButton.setText(if (!f.isLastPage.value) R.string.general_next else finish)
                }
                ProfileRole.SUPPORTER -> {
                    ProfileSetupRoleFragment.selectToggle(
                        f,
                        f.binding.toggleContainer.supporterToggle
                    )
                    // Supporters and volunteers always finish on this page.
                    f.binding.submitButton.setText(finish)
                }
                ProfileRole.VOLUNTEER -> {
                    ProfileSetupRoleFragment.selectToggle(
                        f,
                        f.binding.toggleContainer.volunteerToggle
                    )
                    f.binding.submitButton.setText(finish)
                }
            }

            // The role is stored after the toggle and label are updated, so the shared state
            // matches what the page shows.
            f.sharedViewModel.value.role = role
        }

    }
}
