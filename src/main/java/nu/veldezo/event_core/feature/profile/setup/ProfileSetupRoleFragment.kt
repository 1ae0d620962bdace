/*
 * Lets the user pick a profile role on one setup page and hands it to a view model shared across
 * the profile setup graph. Toggle clicks write a role into the page view model's mutableRole.
 * Observing role then checks the matching toggle and unchecks the rest, while isRoleSelected
 * enables the next button. The next button passes the current role and the isLastPage flag to
 * sharedViewModel.selectRole.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import app.ext.viewBinding
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.databinding.FragmentProfileSetupRoleBinding

@AndroidEntryPoint
class ProfileSetupRoleFragment : Hilt_ProfileSetupRoleFragment() {

    private val binding by viewBinding(FragmentProfileSetupRoleBinding::bind)

    val viewModel: ProfileSetupRoleViewModel by viewModels()

    // Shared with the other pages of the profile setup navigation graph
    private val sharedViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)

    private val isLastPage by lazy {
        // Read once, on first use, and false when there are no arguments or the key is absent.
        arguments?.getBoolean("extra_is_last_page", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.toggleContainer.supporterToggleView as RoleToggle).setOnClickListener {
            viewModel.mutableRole.value = ProfileRole.SUPPORTER
        }

        (binding.toggleContainer.participantToggleView as RoleToggle).setOnClickListener {
            viewModel.mutableRole.value = ProfileRole.PARTICIPANT
        }

        (binding.toggleContainer.volunteerToggleView as RoleToggle).setOnClickListener {
            viewModel.mutableRole.value = ProfileRole.VOLUNTEER
        }

        binding.nextButton.setOnClickListener {
            // Sends whatever role the page view model holds at click time, which is PARTICIPANT if
            // no toggle was tapped.
            sharedViewModel.selectRole(viewModel.mutableRole.value, isLastPage)
        }

        // A null role matches no branch and leaves the toggles as they are.
        viewModel.role.observe(viewLifecycleOwner) { role ->
            when (role) {
                ProfileRole.PARTICIPANT -> selectToggle(binding.toggleContainer.participantToggleView as RoleToggle)
                ProfileRole.SUPPORTER -> selectToggle(binding.toggleContainer.supporterToggleView as RoleToggle)
                ProfileRole.VOLUNTEER -> selectToggle(binding.toggleContainer.volunteerToggleView as RoleToggle)
                else -> Unit
            }
        }

        viewModel.isRoleSelected.observe(viewLifecycleOwner) { isSelected ->
            binding.nextButton.isEnabled = isSelected
        }
    }

    // Unchecks every role toggle in the container, then checks the given one
    private fun selectToggle(toggle: RoleToggle) {
        // Only direct children of the container are visited, and views that are not RoleToggle are
        // skipped by the safe cast.
        binding.toggleContainer.root.forEach { (it as? RoleToggle)?.isChecked = false }
        toggle.isChecked = true
    }

    companion object
}
