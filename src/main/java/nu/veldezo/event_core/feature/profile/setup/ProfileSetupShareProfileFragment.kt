/*
 * Sets up the final share step of profile setup from a navigation argument saying whether the
 * profile is private. That flag picks the description text and shows or hides the code header and
 * PIN row together. The finish button leaves the step through a navigation action. The view
 * model's profile stream is handed to ShareProfileObserver for the life of the view.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ext.viewBinding
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentProfileSetupShareProfileBinding

@AndroidEntryPoint
class ProfileSetupShareProfileFragment : Hilt_ProfileSetupShareProfileFragment(R.layout.fragment_profile_setup_share_profile) {
    val binding by viewBinding(FragmentProfileSetupShareProfileBinding::bind)

    private val viewModel: ProfileSetupShareProfileViewModel by viewModels()

    private val navigator by lazyNavController()

    private val args: app.profile.setup.ShareProfileFragmentArgs by
        navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.description.setText(
            if (args.isPrivate) R.string.profile_setup_share_profile_private_description else R.string.profile_setup_share_profile_public_description
        )
        // The header and PIN row follow the same flag: isPrivate true shows both, and false hides
        // both.
        binding.codeHeader.isVisible = args.isPrivate
        binding.pinFlow.isGone = !args.isPrivate

        // Sharing is hidden for now
        binding.shareButton.isGone = true
        binding.shareButton.setOnClickListener {
        }

        binding.finishButton.setTextColor(ActiveEvent.primaryColor)
        binding.finishButton.setOnClickListener {
            navigator.navigate(nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileFragmentDirections.actionProfileSetupFinish())
        }

        // Tied to viewLifecycleOwner so updates stop once the view is destroyed.
        viewModel.profile.observe(viewLifecycleOwner, app.profile.setup.ShareProfileObserver(this))
    }
}
