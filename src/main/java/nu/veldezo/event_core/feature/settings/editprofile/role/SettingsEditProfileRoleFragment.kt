/*
 * Lets the user pick one of three profile roles and save it through the edit-profile view model.
 * The toggles behave as a single-choice group: each click, and each role the view model emits,
 * unchecks every RoleToggle in the container and then checks one. Profile data flows from the
 * activity-scoped main view model into the edit-profile view model. That view model's role,
 * loading, save-visibility and navigation streams then drive the screen. Saving passes the checked
 * role to the view model, and a later navigation event pops back.
 */
package nu.veldezo.event_core.feature.settings.editprofile.role

import app.analytics.EventParams
import app.analytics.TrackedEvent
import android.os.Bundle
import android.view.View
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import app.ext.observeSafe
import app.ext.observeEvent
import app.ext.viewBinding
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileRoleBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import app.ui.lazyNavController

class SettingsEditProfileRoleFragment : Hilt_SettingsEditProfileRoleFragment(R.layout.fragment_settings_edit_profile_role) {

    private val binding by viewBinding(FragmentSettingsEditProfileRoleBinding::bind)

    /**
     * Scoped to the editProfile navigation graph, so this instance is shared with other
     * destinations in that graph and lives while the graph is on the back stack.
     */
    private val editProfileViewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    private val mainViewModel: MainViewModel by activityViewModels()
    private val navArgs by lazyNavController()

    // --- Initialization Methods ---

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        editProfileViewModel.analytics.sender.send(TrackedEvent("role_selection_view", EventParams.Default()))

        setupButtons()
        setupToggles()
        setupObservers()
    }

    private fun setupButtons() = with(binding) {
        back.setOnClickListener {
            findNavController().navigateUp()
        }

        saveButton.setOnClickListener {
            // This is null when no toggle is checked, and the null is passed on as it is.
            val role = getSelectedRole()
            editProfileViewModel.updateProfileRole(role)
        }

        loader.indeterminateTintList = ActiveEvent.getPrimaryColorStateList()
    }

    private fun setupToggles() = with(binding.toggleContainer) {
        supporterToggleView.setOnClickListener { setExclusiveToggle(supporterToggleView) }
        participantToggleView.setOnClickListener { setExclusiveToggle(participantToggleView) }
        volunteerToggleView.setOnClickListener { setExclusiveToggle(volunteerToggleView) }
    }

    private fun setupObservers() {
        editProfileViewModel.saveButtonVisibility.observe(viewLifecycleOwner) {
            binding.saveButton.isVisible = it
        }
        editProfileViewModel.navigationEvent.observeEvent(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        // Both this observer and the saveButtonVisibility observer write saveButton.isVisible, so
        // the latest emission wins; isLoading true hides the button even after visibility was set
        // to true.
        editProfileViewModel.isLoading.observeSafe(viewLifecycleOwner) {
            binding.loader.isVisible = it
            binding.saveButton.isVisible = !it
        }
        editProfileViewModel.profileRole.observe(viewLifecycleOwner) { role ->
            with(binding.toggleContainer) {
                // Any other role value leaves the toggles unchanged.
                when (role) {
                    ProfileRole.PARTICIPANT -> setExclusiveToggle(participantToggleView)
                    ProfileRole.SUPPORTER -> setExclusiveToggle(supporterToggleView)
                    ProfileRole.VOLUNTEER -> setExclusiveToggle(volunteerToggleView)
                    else -> Unit
                }
            }
        }
        // Each profile emitted by the activity-wide view model is forwarded to the edit-profile
        // view model.
        mainViewModel.profileLiveData.observe(viewLifecycleOwner) {
            editProfileViewModel.onProfileLoaded(it)
        }
    }

    // --- Helper Methods ---

    private fun getSelectedRole(): ProfileRole? =
        with(binding.toggleContainer) {
            // Returns the first checked toggle in this order, or null if none is checked.
            when {
                supporterToggleView.isChecked -> ProfileRole.SUPPORTER
                participantToggleView.isChecked -> ProfileRole.PARTICIPANT
                volunteerToggleView.isChecked -> ProfileRole.VOLUNTEER
                else -> null
            }
        }

    private fun setExclusiveToggle(toggle: RoleToggle) {
        // Only direct children of the container are visited, and children that are not RoleToggle
        // are skipped. Clearing all of them before checking the target leaves exactly one checked.
        binding.toggleContainer.root.forEach {
            if (it is RoleToggle) {
                it.isChecked = false
            }
        }
        toggle.isChecked = true
    }
}
