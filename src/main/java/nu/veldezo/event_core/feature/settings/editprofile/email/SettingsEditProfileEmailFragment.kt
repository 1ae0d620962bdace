/*
 * Connects the email edit screen to the shared edit profile view model. Typed text goes to
 * EmailChangeHandler and the save button calls updateEmail. The view model's error, loading and
 * navigation state come back through handler objects that are given this fragment, and the stored
 * email arrives from the activity's MainViewModel through ProfileObserver.
 */
package nu.veldezo.event_core.feature.settings.editprofile.email

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.ext.addOnTextChanged as onTextChanged
import app.ext.observeEvent
import app.ext.viewBinding
import app.settings.email.EmailChangeHandler
import app.settings.email.EmailErrorHandler
import app.settings.email.LoadingStateHandler
import app.settings.email.ProfileObserver
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileEmailBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

/** Edits the profile's email: filled from the profile, checked and saved by the edit profile view model. */
@AndroidEntryPoint
class SettingsEditProfileEmailFragment :
    Hilt_SettingsEditProfileEmailFragment(R.layout.fragment_settings_edit_profile_email) {

    val binding by viewBinding(FragmentSettingsEditProfileEmailBinding::bind)

    /**
     * Scoped to the editProfile navigation graph, so the screens of that graph share one instance
     * while the graph stays on the back stack; the gender screen is one of them.
     */
    val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)
    private val mainViewModel by activityViewModels<MainViewModel>()

    private val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }
        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList

        mainViewModel.profileLiveData.observe(viewLifecycleOwner, ProfileObserver(this))
        binding.email.editText.onTextChanged(EmailChangeHandler(this))
        binding.saveButton.setOnClickListener { viewModel.updateEmail() }

        viewModel.emailError.observe(viewLifecycleOwner, EmailErrorHandler(this))
        viewModel.isLoading.observe(viewLifecycleOwner, LoadingStateHandler(this))
        // Each navigation event from the view model pops this screen off the back stack.
        viewModel.navigationEvent.observeEvent(viewLifecycleOwner) { navController.popBackStack() }
    }
}
