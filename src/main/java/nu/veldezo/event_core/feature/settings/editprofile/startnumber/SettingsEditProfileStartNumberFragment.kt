package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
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

/**
 * Allow the user to link a start number to the profile
 */
@AndroidEntryPoint
class SettingsEditProfileStartNumberFragment : Hilt_SettingsEditProfileStartNumberFragment(R.layout.fragment_settings_edit_profile_start_number) {

    private val binding by viewBinding(FragmentSettingsEditProfileStartNumberBinding::bind)

    private val profileViewModel by viewModels<ProfileStartNumberViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    private val navController by lazyNavController()

    private lateinit var shakeAnimation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        binding.back.setOnClickListener { navController.navigateUp() }
        binding.startNumberLayout.startNumberInput.addTextWatcher { profileViewModel.setStartNumber(it) }
        binding.connectButton.setOnClickListener { profileViewModel.connect() }
        binding.disconnectButton.apply {
            setTextColor(ActiveEvent.primaryColor)
            setOnClickListener { profileViewModel.disconnect() }
        }
        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList

        mainViewModel.profileLiveData.observe(viewLifecycleOwner) { profileViewModel.setProfile(it) }
        profileViewModel.connectButtonVisible.observe(viewLifecycleOwner) {
            binding.connectButton.isVisible = it
            binding.disconnectButton.isVisible = !it
        }
        profileViewModel.startNumberEvents.observeSafe(viewLifecycleOwner) {
            binding.startNumberLayout.startNumberInput.startAnimation(shakeAnimation)
        }
        profileViewModel.statusLiveData.observe(viewLifecycleOwner) { binding.title.text = it }
        profileViewModel.connectButtonEnabled.observe(viewLifecycleOwner) { binding.connectButton.isEnabled = it }
        profileViewModel.stateLiveData.observe(viewLifecycleOwner) { binding.loader.isVisible = it }
        profileViewModel.connectButtonText.observe(viewLifecycleOwner) { binding.connectButton.setText(it) }
    }

}
