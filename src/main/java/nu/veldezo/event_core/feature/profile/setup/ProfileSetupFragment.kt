/*
 * Runs a multi-step profile setup flow in a ViewPager2 whose current page follows
 * ProfileSetupViewModel's step. That ViewModel is scoped to the profileSetup nav graph and owns
 * the step, and page selections are written back to it. Its step, start-number and error streams
 * drive paging and navigation. Swiping and system back are both disabled, so pages change only
 * through the ViewModel.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.databinding.FragmentProfileSetupBinding
import app.ext.viewBinding
import app.ui.lazyNavController
import app.ext.observeChained
import eventapp.ActiveEvent

@AndroidEntryPoint
class ProfileSetupFragment : Hilt_ProfileSetupFragment(R.layout.fragment_profile_setup) {

    /**
     * Cleanup block for the binding: it unregisters the page callback and drops both adapter
     * references, so the step observer builds a fresh adapter for the next view.
     */
    private val binding by viewBinding(FragmentProfileSetupBinding::bind) {
        pager.unregisterOnPageChangeCallback(pageChangeCallback)
        pager.adapter = null
        this@ProfileSetupFragment.adapter = null
    }

    // Scope the ViewModel to the profile setup nav graph
    private val viewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)
    private val mainViewModel: MainViewModel by activityViewModels()

    private val navArgs by lazyNavController()
    var adapter: ProfileSetupPagerAdapter? = null

    /**
     * The last-page flag passed to advance is true when the step equals itemCount - 1 (step 2 with
     * 3 pages gives true) and false while the adapter is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressedCallback())

        // Advance once the pincode has been set; tells the ViewModel whether this was the last page
        setFragmentResultListener("request_pincode_set") { _, _ ->
            viewModel.advance(viewModel.step.value == adapter?.let { it.itemCount - 1 })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        // Swiping is off, so the page moves only when the ViewModel's step changes.
        pager.isUserInputEnabled = false
        pager.offscreenPageLimit = 3
        pager.registerOnPageChangeCallback(pageChangeCallback)

        // Customise indicator colors
        pagerIndicator.setSelectedColor(ActiveEvent.getPrimaryColor())
        pagerIndicator.setUnselectedColor(ContextCompat.getColor(requireContext(), R.color.color_on_background_40))

        back.setOnClickListener { viewModel.goBack() }
        startNumberInfo.setOnClickListener { navArgs.navigate(R.id.profileStartNumberBottomSheetFragment) }
        mainViewModel.profileLiveData.observeChained(viewLifecycleOwner) {
            viewModel.validateNextProfileRace()
        }

        // The adapter is built once, only after the profile has loaded. Until then, step changes
        // reach a pager with no adapter.
        viewModel.step.observe(viewLifecycleOwner) { step ->
            if (adapter == null && mainViewModel.profileLiveData.value != null) {
                adapter = ProfileSetupPagerAdapter(this@ProfileSetupFragment, mainViewModel.profileLiveData.value)
                pager.adapter = adapter
            }
            pager.currentItem = step
        }
        viewModel.startNumberStateFlow.observe(viewLifecycleOwner) { directions ->
            navArgs.navigate(directions)
        }
        // Any error emission leaves setup by popping the back stack.
        viewModel.errorStateFlow.observe(viewLifecycleOwner) {
            navArgs.popBackStack()
        }
    }

    private val pageChangeCallback = object : OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Feeds the shown page back to the ViewModel so its step stays in line with the pager.
            viewModel.setStep(position)
        }
    }

    class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // System back navigation is disabled during setup.
        }
    }

}
