/*
 * Lets the user edit their first and last name. Each text change is pushed into a
 * SettingsEditProfileViewModel that is shared by every fragment in the editProfile navigation
 * graph, and the save button asks it to update the name. The view model reports back through
 * LiveData for the button state, per-field errors and the loader, and a navigation event pops this
 * screen. Profile data from the activity-scoped MainViewModel is passed to a ProfileObserver built
 * around this fragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.name

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.ext.observeSafe
import app.ext.addOnTextChanged as onTextChanged
import app.ext.observeEvent
import app.editprofilename.ProfileObserver
import app.ext.viewBinding
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileNameBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

@AndroidEntryPoint
class SettingsEditProfileNameFragment :
    Hilt_SettingsEditProfileNameFragment(R.layout.fragment_settings_edit_profile_name) {

    val binding by viewBinding(FragmentSettingsEditProfileNameBinding::bind)

    // View models
    val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)
    /**
     * Scoped to the activity, so this is one instance shared across the activity's fragments,
     * unlike the graph-scoped viewModel above.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    // Controllers
    private val navHelper by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Customize
        binding.back.setOnClickListener { navHelper.popBackStack() }

        binding.firstName.editText.onTextChanged {
            // A null Editable is sent as an empty string, so the setter never receives null.
            viewModel.setFirstName(it?.toString().orEmpty())
        }

        binding.lastName.editText.onTextChanged {
            viewModel.setLastName(it?.toString().orEmpty())
        }

        binding.saveButton.setOnClickListener {
            viewModel.updateName()
        }

        with(binding.loader) {
            // The progress indicator takes the active event's primary color instead of the theme
            // default.
            indeterminateTintList = ActiveEvent.primaryColorStateList
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            binding.apply {
                // The first value of the loading pair decides the button. For example, (false, _)
                // gives a disabled button with no label, and (true, _) re-enables it with the save
                // text.
                saveButton.isEnabled = state.first
                saveButton.text =
                    if (state.first) getString(R.string.save) else ""
            }
        }

        viewModel.firstNameError.observe(viewLifecycleOwner) { error ->
            binding.firstName.error = error
        }

        viewModel.lastNameError.observe(viewLifecycleOwner) { error ->
            binding.lastName.error = error
        }

        // State
        viewModel.isLoading.observeSafe(viewLifecycleOwner) { loading ->
            binding.loader.isVisible = loading
        }

        mainViewModel.profileLiveData.observe(viewLifecycleOwner, ProfileObserver(this))
        // When the view model signals completion, this screen is popped off the back stack.
        viewModel.navigationEvent.observeEvent(viewLifecycleOwner) {
            // Close if we are done
            navHelper.popBackStack()
        }

    }

}
