/*
 * Shows one profile setup step whose continue button asks the setup viewmodel, shared through the
 * profileSetup nav graph, to move the flow forward.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.ext.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentProfileSetupLiveTrackingBinding

@AndroidEntryPoint
class ProfileSetupLiveTrackingFragment : Hilt_ProfileSetupLiveTrackingFragment() {
    private val binding by viewBinding(FragmentProfileSetupLiveTrackingBinding::bind)

    // This uses a setup page's nav graph so it gets access to the setup page's viewmodel
    private val viewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)

    /**
     * Read once on first access; it is false when the fragment has no arguments or the key is
     * absent.
     */
    private val isLastPage: Boolean by lazy {
        arguments?.getBoolean(EXTRA_IS_LAST_PAGE, false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each tap calls nextStep on the graph-scoped viewmodel, so the step change is visible to
        // other destinations sharing that scope.
        binding.continueButton.setOnClickListener {
            viewModel.nextStep()
        }
    }

    companion object {
        private const val EXTRA_IS_LAST_PAGE = "extra_is_last_page"
    }
}
