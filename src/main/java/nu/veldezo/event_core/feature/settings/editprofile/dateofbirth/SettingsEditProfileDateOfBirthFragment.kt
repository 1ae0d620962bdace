/*
 * Lets the user pick a date of birth with the system date picker and save it through the view
 * model shared across the edit-profile graph. A chosen date is written into that view model's
 * birth date, which it exposes back as formatted text and an error message for the input field.
 * Saving calls the view model's update, shows a loader in place of the button while loading is
 * true, and returns to the previous screen when an update result arrives. The activity-wide
 * profile seeds the birth date only while none has been set.
 */
package nu.veldezo.event_core.feature.settings.editprofile.dateofbirth

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import app.ext.observeEvent
import app.ext.viewBinding
import base.loading
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileDateOfBirthBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import java.time.LocalDate
import java.util.Calendar

class SettingsEditProfileDateOfBirthFragment : Hilt_SettingsEditProfileDateOfBirthFragment(R.layout.fragment_settings_edit_profile_date_of_birth),
    DatePickerDialog.OnDateSetListener {
    private val binding by viewBinding(FragmentSettingsEditProfileDateOfBirthBinding::bind)

    // Shares the view model scoped to the edit profile navigation graph
    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.back.setOnClickListener { findNavController().navigateUp() }

        binding.saveButton.setOnClickListener {
            viewModel.updateBirthDate()
        }

        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList
        binding.dateOfBirth.setIconTint(ActiveEvent.primaryColor)
        // The picker always opens on today's date, not on the birth date already shown.
        binding.dateOfBirth.setOnClickListener {
            val calendar = Calendar.getInstance()
            DatePickerDialog(
                requireContext(),
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
            ).show()
        }
        // Opens the picker when the field gains focus as well as when it is tapped.
        binding.dateOfBirth.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                v.performClick()
        }


        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift while the loader shows.
                binding.saveButton.visibility = View.INVISIBLE
                binding.loader.visibility = View.VISIBLE
            } else {
                binding.saveButton.visibility = View.VISIBLE
                binding.loader.visibility = View.INVISIBLE
            }
        }

        viewModel.formattedBirthDate.observe(viewLifecycleOwner) {
            binding.dateOfBirth.setText(it)
        }

        viewModel.birthDateError.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.dateOfBirth.error = it
            } else {
                binding.dateOfBirth.error = null
            }
        }

        // Each update result closes this screen.
        viewModel.updateResult.observeEvent(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        mainViewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            if (viewModel.mutableBirthDate.value == null)
                viewModel.mutableBirthDate.postValue(
                    profile?.dateOfBirth
                )
        }

    }

    /**
     * DatePicker months are zero-based, so month 0 with day 5 becomes LocalDate.of(year, 1, 5),
     * which is 5 January.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth, 0, 0, 0)
        // Dropping focus lets the next focus on the field open the picker again.
        binding.dateOfBirth.clearFocus()
        viewModel.mutableBirthDate.value = LocalDate.of(year, month + 1, dayOfMonth)
    }
}
