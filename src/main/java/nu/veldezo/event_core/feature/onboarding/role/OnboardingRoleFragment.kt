/*
 * Lets the user pick one of three profile roles during onboarding, then moves on to the anonymous
 * name screen. Each toggle click calls setRole on the view model, and the observed role clears all
 * toggles before checking only the matching one. The checked state therefore follows the view
 * model, not the click itself.
 */
package nu.veldezo.event_core.feature.onboarding.role

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.lazyNavController
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.ProfileRole
import com.mylaps.eventapp.westminster.databinding.FragmentOnboardingRoleBinding
import app.ext.viewBinding

@AndroidEntryPoint
class OnboardingRoleFragment : Hilt_OnboardingRoleFragment(R.layout.fragment_onboarding_role) {
    private val binding by viewBinding(FragmentOnboardingRoleBinding::bind)
    private val viewModel by viewModels<OnboardingRoleViewModel>()
    private val navArgs by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clicks only report the role; checking is left to the observer below, so a repeated or
        // restored role is drawn the same way.
        binding.toggleContainer.supporterToggleView.setOnClickListener { viewModel.setRole(ProfileRole.SUPPORTER) }
        binding.toggleContainer.participantToggleView.setOnClickListener { viewModel.setRole(ProfileRole.PARTICIPANT) }
        binding.toggleContainer.volunteerToggleView.setOnClickListener { viewModel.setRole(ProfileRole.VOLUNTEER) }
        binding.nextButton.setOnClickListener {
            navArgs.navigate(R.id.action_onboardingRoleFragment_to_onboardingAnonymousNameFragment)
        }

        // Bound to viewLifecycleOwner, so updates stop with the view; a null role, the view
        // model's starting value, falls to the else branch and leaves every toggle unchecked.
        viewModel.role.observe(viewLifecycleOwner) { role ->
            clearSelections()
            when (role) {
                ProfileRole.SUPPORTER -> binding.toggleContainer.supporterToggleView.setChecked(true)
                ProfileRole.PARTICIPANT -> binding.toggleContainer.participantToggleView.setChecked(true)
                ProfileRole.VOLUNTEER -> binding.toggleContainer.volunteerToggleView.setChecked(true)
                else -> Unit
            }
        }
    }

    // Unchecks every role toggle inside the toggle container.
    fun clearSelections() {
        // Only direct children that are RoleToggle are unchecked; other views in the container are
        // skipped.
        binding.toggleContainer.root.children.forEach {
            if (it is RoleToggle) it.setChecked(false)
        }
    }
}
