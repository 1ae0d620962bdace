/*
 * Shows a create-profile bottom sheet that always opens fully expanded. The button leads to the
 * profile-creation screen. The sheet also watches the profile held by the activity-scoped
 * MainViewModel, so it shares that state with the host activity. As soon as a non-null profile
 * appears, the sheet navigates on to the next screen with the argument true.
 */
package nu.veldezo.event_core.feature.selfie_create_profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import app.ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentSelfieCreateProfileBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import app.ui.lazyNavController

@AndroidEntryPoint
class SelfieCreateProfileBottomSheetFragment :
    Hilt_SelfieCreateProfileBottomSheetFragment(R.layout.fragment_selfie_create_profile_bottom_sheet) {

    private val binding by viewBinding(FragmentSelfieCreateProfileBottomSheetBinding::bind)

    private val viewModel by activityViewModels<MainViewModel>()

    private val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Turning off parent-hierarchy animation keeps layout transitions inside the container
        // from also animating the sheet's parent views as content changes size.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        // Configure content theme
        binding.description.setLinkTextColor(ActiveEvent.secondaryColor)

        // Create profile button
        binding.createProfileButton.apply {
            setTextColor(ActiveEvent.primaryColor)
            setOnClickListener { navController.navigate(R.id.action_selfieCreateProfileBottomSheetFragment_to_selfieCreateProfileFragment) }
        }

        // The observer is tied to viewLifecycleOwner, so it is removed with the view. A null
        // profile is ignored, keeping the sheet open. Because LiveData delivers its latest value
        // to a new observer, a profile that already exists navigates away at once.
        viewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            if (profile != null) {
                navController.navigate(
                    SelfieCreateProfileBottomSheetFragmentDirections.actionSelfieCreateProfileBottomSheetFragmentToPelvoRixFragment(
                        true
                    )
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).also {
            // The cast is needed to reach behavior. With skipCollapsed set and the state set to
            // expanded, the sheet opens at full height and hides instead of stopping at a
            // collapsed height when dragged down.
            it as BottomSheetDialog
            it.behavior.skipCollapsed = true
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
}
