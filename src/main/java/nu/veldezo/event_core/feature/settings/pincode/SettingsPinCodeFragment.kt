/*
 * Drives a pin-entry screen: taps on the keypad are passed to the view model, which holds the
 * typed digits, and every other part of the screen is redrawn by observers of view-model state.
 * The indicator dots, status text and loading overlay follow SettingsPinCodeViewModel, while the
 * name comes from the activity-scoped MainViewModel. When completeEventData emits, or close is
 * tapped, the screen navigates up. Each inProgress value that is delivered shakes the indicator.
 */
package nu.veldezo.event_core.feature.settings.pincode

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import app.ext.observeEvent
import app.ext.observeSafe
import app.ext.viewBinding
import app.ui.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsPinCodeBinding
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * Fragment for setting pin code in settings
 */
@AndroidEntryPoint
class SettingsPinCodeFragment : Hilt_SettingsPinCodeFragment(R.layout.fragment_settings_pin_code) {

    private val binding by viewBinding(FragmentSettingsPinCodeBinding::bind)
    private val viewModel by viewModels<SettingsPinCodeViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val navigator by lazyNavController()

    private lateinit var shakeAnimation: Animation

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // This has to be loaded before the inProgress observer is registered, because that
        // observer reads this lateinit field and would throw if it were still unset.
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        // loading indicator
        binding.loadingIndicator.indeterminateTintList = ActiveEvent.primaryColorStateList

        // close
        binding.close.setOnClickListener {
            navigator.navigateUp()
        }

        // keypad buttons
        binding.keyboard.apply {
            buttonScanQr.isVisible = false
            buttonScanQr.setOnClickListener {
            }
            buttonBackspace.setOnClickListener {
                viewModel.pressBackspace()
            }

            // The order of this list has no effect. Each button's digit comes from its own label
            // through toInt, so a label that is not a plain integer throws NumberFormatException
            // when the button is tapped.
            listOf(
                grid.findViewWithTag<TextView>("digit9"),
                grid.findViewWithTag<TextView>("digit8"),
                grid.findViewWithTag<TextView>("digit7"),
                grid.findViewWithTag<TextView>("digit6"),
                grid.findViewWithTag<TextView>("digit5"),
                grid.findViewWithTag<TextView>("digit4"),
                grid.findViewWithTag<TextView>("digit3"),
                grid.findViewWithTag<TextView>("digit2"),
                grid.findViewWithTag<TextView>("digit1"),
                grid.findViewWithTag<TextView>("digit0"),
            )
                .forEach {
                    it.setOnClickListener { _ ->
                        viewModel.pressDigit(it.text.toString().toInt())
                    }
                }
        }

        // observe data
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingOverlay.isVisible = isLoading
        }
        // A null profile sets null text, which leaves the name blank.
        mainViewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            binding.name.text = profile?.fullName
        }
        // statusText holds a string resource id, so setText(Int) looks up the text.
        viewModel.statusText.observe(viewLifecycleOwner) { statusText ->
            binding.status.setText(statusText)
        }
        viewModel.completeEventData.observeEvent(viewLifecycleOwner) {
            navigator.navigateUp()
        }
        // The dots fill in entry order. For example, a three-character pin selects children 0 to 2
        // and clears every later dot.
        viewModel.pinData.observe(viewLifecycleOwner) { pin ->
            binding.indicator.root.children.forEachIndexed { index, dot ->
                dot.isSelected = index < pin.length
            }
        }
        viewModel.inProgress.observeSafe(viewLifecycleOwner) {
            binding.indicator.root.startAnimation(shakeAnimation)
        }
    }
}
