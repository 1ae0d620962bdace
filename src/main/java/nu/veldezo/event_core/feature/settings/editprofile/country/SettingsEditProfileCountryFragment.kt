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
import databinding.FragmentSettingsEditProfileCountryBinding
import eventapp.ActiveEvent
import ext.observeSafe
import ext.viewBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import ui.lazyNavController

@AndroidEntryPoint
class SettingsEditProfileCountryFragment : Hilt_SettingsEditProfileCountryFragment(R.layout.fragment_settings_edit_profile_country) {

    private val binding by viewBinding(FragmentSettingsEditProfileCountryBinding::bind)

    // Shared with the other edit profile screens through the editProfile navigation graph
    private val editProfileViewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    private val mainViewModel by activityViewModels<MainViewModel>()

    private val navController by lazyNavController()

    // "xx" is not a real country and is left out of the list
    private val countries = CountryLookup.getAllCountries().filter { it.code != "xx" }.sortedBy { it.name }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { findNavController().navigateUp() }
        binding.saveButton.setOnClickListener { editProfileViewModel.save() }

        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList
        binding.country.setIconTint(ActiveEvent.primaryColor)
        binding.country.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setItems(countries.map { it.name }.toTypedArray()) { _, which ->
                    val country = countries[which]
                    editProfileViewModel.setCountry(country.code)
                    binding.country.text = country.name
                }
                .show()
        }

        // Listen for the loading status. Disable our UI when the ViewModel is loading
        editProfileViewModel.loadingState.observe(viewLifecycleOwner) { state ->
            binding.saveButton.isEnabled = !state.loading
            binding.back.isEnabled = !state.loading

            if (state.success) findNavController().navigateUp()
        }

        // Display any errors
        editProfileViewModel.saveResultState.observe(viewLifecycleOwner) { res ->
            if (res != null) {
                Snackbar.make(binding.saveButton, R.string.pattern_update_profile_error, Snackbar.LENGTH_LONG).show()
            }
        }
        editProfileViewModel.genderError.observe(viewLifecycleOwner, Observer {
            binding.country.error =
                if (it) getString(R.string.pattern_update_profile_invalid_field, getString(R.string.pattern_country)) else null
        })

        editProfileViewModel.isLoading.observeSafe(viewLifecycleOwner) {
            binding.loader.isVisible = it
            binding.saveButton.isVisible = !it
        }
        mainViewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            if (profile != null) {
                binding.country.text = countries.find { it.code == profile.country }?.name
            }
        }
    }
}
