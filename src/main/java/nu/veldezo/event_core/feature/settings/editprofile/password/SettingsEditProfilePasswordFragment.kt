/*
 * Lets the user change their password. The current and new password fields each push their text
 * into the SettingsEditProfileViewModel that is shared across the editProfile navigation graph,
 * and save calls updatePassword on it. LiveData from that view model then drives the save button's
 * state and label, the field errors and the loader. A navigation event pops the screen once the
 * view model signals completion.
 */
package nu.veldezo.event_core.feature.settings.editprofile.password

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.ext.observeSafe
import app.ext.addOnTextChanged as onTextChanged
import app.ext.observeEvent
import app.ext.viewBinding
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfilePasswordBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

@AndroidEntryPoint
class SettingsEditProfilePasswordFragment :
    Hilt_SettingsEditProfilePasswordFragment(R.layout.fragment_settings_edit_profile_password) {

    private val binding by viewBinding(FragmentSettingsEditProfilePasswordBinding::bind)

    // View models
    private val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)

    // Controllers
    private val navHelper by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Customize
        binding.back.setOnClickListener { navHelper.popBackStack() }

        with(binding.currentPassword) {
            // Both password fields tint their icon with the active event's primary color.
            setIconTint(ActiveEvent.primaryColor)

            editText.onTextChanged {
                // Current-password text goes to setPassword, with null sent as an empty string.
                viewModel.setPassword(it?.toString().orEmpty())
            }
        }

        with(binding.newPassword) {
            setIconTint(ActiveEvent.primaryColor)

            editText.onTextChanged {
                // New-password text goes to a separate setter, so the view model holds both values
                // before updatePassword runs.
                viewModel.setNewPassword(it?.toString().orEmpty())
            }
        }

        binding.saveButton.setOnClickListener {
            viewModel.updatePassword()
        }

        with(binding.loader) {
           indeterminateTintList = ActiveEvent.primaryColorStateList
        }

        // State.
        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            binding.apply {
                // When state.first is false, the button is disabled and its label cleared. When it
                // is true, the button is re-enabled and the save string restored.
                saveButton.isEnabled = state.first
                saveButton.text =
                    if (state.first) getString(R.string.save) else ""
            }
        }

        viewModel.phoneError.observe(viewLifecycleOwner) { error ->
            binding.newPassword.error = error
        }

        viewModel.addressError.observe(viewLifecycleOwner) { error ->
            binding.currentPassword.error = error
        }

        // The loader's visibility follows isLoading on its own, apart from the button state above.
        viewModel.isLoading.observeSafe(viewLifecycleOwner) { loading ->
            binding.loader.isVisible = loading
        }

        // Close once the password is changed
        viewModel.navigationEvent.observeEvent(viewLifecycleOwner) { navHelper.popBackStack() }
    }

}
