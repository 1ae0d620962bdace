/*
 * Runs the start number step of the profile setup wizard. Typed text flows into a page-scoped
 * ProfileStartNumberViewModel, the connect button asks it to save, and its status, button and
 * completion signals drive the view. Completion or skip calls advance on the wizard's shared
 * ProfileSetupViewModel with this page's is-last-page flag.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import app.ext.observeSafe
import app.ext.addOnTextChanged as onTextChanged
import app.ext.setTrue
import app.ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentProfileSetupStartNumberBinding
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import nu.veldezo.shared.data.network.Status

@AndroidEntryPoint
class ProfileSetupStartNumberFragment : Hilt_ProfileSetupStartNumberFragment() {

    private val binding by viewBinding(FragmentProfileSetupStartNumberBinding::bind)

    /**
     * Scoped to the profileSetup navigation graph, so fragments using that scope share this
     * instance and its step counter.
     */
    private val setupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)
    private val startNumberViewModel: ProfileStartNumberViewModel by viewModels()

    /**
     * Computed once on first use; absent arguments or a missing key count as not the last page.
     */
    private val isLastPage: Boolean by lazy {
        arguments?.getBoolean("extra_is_last_page", false) ?: false
    }

    private lateinit var shakeAnimation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loaded first because the status observer reads it, and reading an unset lateinit throws.
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        handleClicks()
        startNumberViewModel.statusLiveData.observeSafe(viewLifecycleOwner) { status ->
            // Trigger a shake to draw attention to the error
            if (status == Status.ERROR) {
                binding.startNumberLayout.startNumberInput.startAnimation(shakeAnimation)
                binding.connectButton.startAnimation(shakeAnimation)
            }
        }
        startNumberViewModel.buttonEnabledLiveData.observe(viewLifecycleOwner) {
            binding.connectButton.isEnabled = it
        }
        // Any emission, whatever its value, means the number was handled, so the wizard moves on.
        startNumberViewModel.fragmentLiveData.observe(viewLifecycleOwner) {
            setupViewModel.advance(isLastPage)
        }
        // Any emission marks the start number step as done in the shared view model.
        startNumberViewModel.stateLiveData.observe(viewLifecycleOwner) {
            setupViewModel.startNumberState.setTrue()
        }
        // This and buttonEnabledLiveData both set isEnabled, so whichever emits last wins.
        startNumberViewModel.buttonLiveData.observe(viewLifecycleOwner) {
            binding.connectButton.apply {
                isEnabled = it.isEnabled
                text = it.text
            }
            binding.skipButton.text = it.alternativeText
        }
        binding.connectButton.setOnClickListener {
            startNumberViewModel.updateStartNumber()
        }
        binding.skipButton.apply {
            setTextColor(ActiveEvent.primaryColor)
            setOnClickListener { setupViewModel.advance(isLastPage) }
        }
    }

    private fun handleClicks() {
        binding.startNumberLayout.startNumberInput.onTextChanged { text ->
            startNumberViewModel.startNumberInput.value = text.toString()
        }
    }

    companion object
}
