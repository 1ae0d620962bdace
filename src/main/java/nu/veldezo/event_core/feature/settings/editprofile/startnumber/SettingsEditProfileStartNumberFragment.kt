/*
 * Shows a screen where the user types a start number and links it to, or unlinks it from, their
 * profile. Typed text goes into the fragment-scoped view model, and the connect and disconnect
 * buttons trigger its update and unlink calls. Its `uiState` then drives which button shows, a
 * shake of the input on `Invalid`, and two handlers. The profile from the activity-wide
 * `MainViewModel` is watched separately by `StartNumberProfileObserver`.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import app.ext.addTextWatcher
import app.ext.observeSafe
import app.ext.viewBinding
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileStartNumberBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel.UiState
import nu.veldezo.event_core.feature.profile.start_number.unlinkStartNumber
import settings.startnumber.bindings.ConnectButtonTextHandler
import settings.startnumber.bindings.StartNumberProfileObserver
import settings.startnumber.bindings.StartNumberStateHandler

/**
 * Allow the user to link a start number to the profile
 */
@AndroidEntryPoint
class SettingsEditProfileStartNumberFragment : Hilt_SettingsEditProfileStartNumberFragment(R.layout.fragment_settings_edit_profile_start_number) {

    val binding by viewBinding(FragmentSettingsEditProfileStartNumberBinding::bind)

    /**
     * Scoped to this fragment, so the entered number and state reset once the fragment is
     * destroyed. `mainViewModel` is shared with the activity and its other fragments.
     */
    val profileViewModel by viewModels<ProfileStartNumberViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()

    private val navController by lazyNavController()

    private lateinit var shakeAnimation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be loaded before the observers are registered, because the `Invalid` observer may
        // fire at once with the current state.
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        binding.back.setOnClickListener { navController.navigateUp() }
        // Every text change overwrites `startNumberInput` with the full current text.
        binding.startNumberLayout.startNumberInput.addTextWatcher { profileViewModel.startNumberInput.value = it }
        binding.connectButton.setOnClickListener { profileViewModel.updateStartNumber() }
        binding.disconnectButton.apply {
            setTextColor(ActiveEvent.primaryColor)
            setOnClickListener { profileViewModel.unlinkStartNumber() }
        }
        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList

        mainViewModel.profileLiveData.observe(viewLifecycleOwner, StartNumberProfileObserver(this))
        // Any state other than `Linked` shows connect and hides disconnect, so exactly one of the
        // two is visible.
        profileViewModel.uiState.map { it !is UiState.Linked }.observe(viewLifecycleOwner) {
            binding.connectButton.isVisible = it
            binding.disconnectButton.isVisible = !it
        }
        // LiveData replays its latest value when the view is recreated, so a still-`Invalid` state
        // shakes the input again.
        profileViewModel.uiState.observe(viewLifecycleOwner) { if (it is UiState.Invalid)
            binding.startNumberLayout.startNumberInput.startAnimation(shakeAnimation)
        }
        profileViewModel.uiState.observe(viewLifecycleOwner, StartNumberStateHandler(this))
        // Only sets `isEnabled`; whether the button is visible is decided by the `Linked` mapping
        // above.
        profileViewModel.submitEnabled.observe(viewLifecycleOwner) { binding.connectButton.isEnabled = it }
        profileViewModel.isLoading.observe(viewLifecycleOwner) { binding.loader.isVisible = it }
        profileViewModel.uiState.map { it is UiState.Linked }.observe(viewLifecycleOwner, ConnectButtonTextHandler(this))
    }

}
