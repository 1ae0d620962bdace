/*
 * Builds one radio button per Gender at run time and keeps the group and the shared view model's
 * gender in step. Checking a button calls setGender, and each new gender value checks its button.
 * The profile's gender seeds the choice only while none is set, and the loading, error and
 * navigation state come from the same view model as on the email screen.
 */
package nu.veldezo.event_core.feature.settings.editprofile.gender

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.ext.observeEvent
import app.ext.viewBinding
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileGenderBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.shared.data.model.Gender

/** Edits the profile's gender: one of [Gender]'s choices, saved by the edit profile view model. */
@AndroidEntryPoint
class SettingsEditProfileGenderFragment :
    Hilt_SettingsEditProfileGenderFragment(R.layout.fragment_settings_edit_profile_gender) {

    val binding by viewBinding(FragmentSettingsEditProfileGenderBinding::bind)

    val viewModel by hiltNavGraphViewModels<SettingsEditProfileViewModel>(R.id.editProfile)
    private val mainViewModel by activityViewModels<MainViewModel>()

    val navArgsLazy = lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navArgsLazy.value.navigateUp() }
        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList

        // One choice a gender, in the order the model lists them
        Gender.values().forEach { gender ->
            binding.genders.addView(RadioButton(requireContext()).apply {
                // A fresh id lets the RadioGroup report the checked button, and the tag carries
                // its Gender, so the listener and findViewWithTag can map between view and value.
                id = View.generateViewId()
                tag = gender
                setText(gender.translatedName)
            })
        }
        // When the check is cleared the id is -1, so no view is found and nothing is set.
        binding.genders.setOnCheckedChangeListener { group, checkedId ->
            group.findViewById<View>(checkedId)?.let { viewModel.setGender(it.tag as Gender) }
        }

        // Only an empty choice is filled, so a later profile update never overwrites what the user
        // picked.
        mainViewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            if (viewModel.gender.value == null) viewModel.gender.value = profile?.gender
        }
        // A null gender finds no tagged view, which leaves the group as it is.
        viewModel.gender.observe(viewLifecycleOwner) { gender ->
            binding.genders.findViewWithTag<RadioButton>(gender)?.isChecked = true
        }
        binding.saveButton.setOnClickListener { viewModel.updateGender() }

        viewModel.genderError.observe(viewLifecycleOwner) { error ->
            binding.error.isVisible = error != null
            binding.error.text = error?.let(::getString)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.loader.isVisible = loading
            // The loader takes the save button's place, so save cannot be pressed again during a
            // request.
            binding.saveButton.isVisible = !loading
        }
        viewModel.navigationEvent.observeEvent(viewLifecycleOwner) { navArgsLazy.value.popBackStack() }
    }
}
