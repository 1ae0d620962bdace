/*
 * Lets the user pick a profile country from a dialog and save it through the edit-profile
 * ViewModel that is shared across the editProfile navigation graph. The country list is built once
 * per fragment, sorted by name, and the dialog's index points back into that same list to get the
 * code passed to setCountry. The field is prefilled from the activity-wide profile. While a save
 * is loading, the loader replaces the save button and both buttons are disabled, and a navigation
 * event closes the screen.
 */
package nu.veldezo.event_core.feature.settings.editprofile.country

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.mylaps.eventapp.westminster.R
import app.countries.CountryLookup
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileCountryBinding
import eventapp.ActiveEvent
import app.ext.observeEvent
import app.ext.viewBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import app.ui.lazyNavController

@AndroidEntryPoint
class SettingsEditProfileCountryFragment : Hilt_SettingsEditProfileCountryFragment(R.layout.fragment_settings_edit_profile_country) {

    val binding by viewBinding(FragmentSettingsEditProfileCountryBinding::bind)

    // Shared with the other edit profile screens through the editProfile navigation graph
    private val editProfileViewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    private val mainViewModel by activityViewModels<MainViewModel>()

    private val navController by lazyNavController()

    // "xx" is not a real country and is left out of the list
    private val countries = CountryLookup.countryList.orEmpty().filter { it.code != "xx" }.sortedBy { it.name }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { findNavController().navigateUp() }
        binding.saveButton.setOnClickListener { editProfileViewModel.save() }

        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList
        binding.country.setIconTint(ActiveEvent.primaryColor)
        binding.country.setOnClickListener {
            // The dialog shows names built from the same countries list, so the clicked index maps
            // straight back to its entry: picking the third name uses countries[2].
            MaterialAlertDialogBuilder(requireContext())
                .setItems(countries.map { it.name }.toTypedArray()) { _, which ->
                    val country = countries[which]
                    // The code goes to the ViewModel, while the field shows the name directly.
                    editProfileViewModel.setCountry(country.code)
                    binding.country.setText(country.name)
                }
                .show()
        }

        // Listen for the loading status. Disable our UI when the ViewModel is loading
        editProfileViewModel.loadingState.observe(viewLifecycleOwner) { (enabled, _) ->
            binding.saveButton.isEnabled = enabled
            binding.back.isEnabled = enabled
        }
        editProfileViewModel.navigationEvent.observeEvent(viewLifecycleOwner) { findNavController().navigateUp() }

        editProfileViewModel.genderError.observe(viewLifecycleOwner, Observer {
            binding.country.setError(
                if (it != null) getString(R.string.pattern_update_profile_invalid_field, getString(R.string.pattern_country)) else null)
        })

        // This only swaps the loader and the save button; enabling the buttons is handled by the
        // loadingState observer above.
        editProfileViewModel.isLoading.observe(viewLifecycleOwner) {
            binding.loader.isVisible = it
            binding.saveButton.isVisible = !it
        }
        mainViewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            if (profile != null) {
                // Codes are compared ignoring case, so "NL" matches "nl"; with no match, the text
                // is set to null.
                binding.country.setText(countries.find { it.code.equals(profile.country, true) }?.name)
            }
        }
    }
}
