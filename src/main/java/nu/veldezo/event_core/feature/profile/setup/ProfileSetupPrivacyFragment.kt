/*
 * Runs the privacy page of the profile setup flow. Each button passes the user's choice to this
 * page's own view model, along with a callback that moves the shared setup flow forward. The
 * private button also passes the shared model's pincode-setup step. Whether that advance is
 * treated as the final page comes from a flag read once from the fragment arguments.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.ext.viewBinding
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentProfileSetupPrivacyBinding

@AndroidEntryPoint
class ProfileSetupPrivacyFragment : Hilt_ProfileSetupPrivacyFragment() {
    private val binding by viewBinding(FragmentProfileSetupPrivacyBinding::bind)
    private val viewModel: ProfileSetupPrivacyViewModel by viewModels()

    // Shared with the other pages of the profile setup navigation graph
    private val profileSetupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)

    /**
     * Missing arguments or a missing key both fall back to false, so the page then advances as if
     * it were not the last one.
     */
    private val isLastPage by lazy { arguments?.getBoolean(KEY_IS_LAST_PAGE, false) ?: false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.publicButton.setOnClickListener { viewModel.setPublic { profileSetupViewModel.advance(isLastPage) } }

        binding.privateButton.apply {
            setTextColor(ActiveEvent.primaryColor)
            setIconTint(ActiveEvent.primaryColorStateList)
            // The method reference is bound to the shared view model instance, so pincode setup
            // runs in the flow-wide model.
            setOnClickListener { viewModel.setPrivate(profileSetupViewModel::showPincodeSetup) { profileSetupViewModel.advance(isLastPage) } }
        }
    }

    companion object {
        private const val KEY_IS_LAST_PAGE = "extra_is_last_page"
    }
}
