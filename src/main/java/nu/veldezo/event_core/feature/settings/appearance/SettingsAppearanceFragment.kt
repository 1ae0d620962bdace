/*
 * Lets the user pick an app appearance from a dialog listing every AppAppearance name. The choice
 * is saved to AppPreferences and pushed into the view model's appearance value, whose observer
 * then shows its name on the appearance view. A back button navigates up.
 */
package nu.veldezo.event_core.feature.settings.appearance

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import app.ext.viewBinding
import app.ui.lazyNavController
import nu.veldezo.event_core.data.model.AppAppearance
import nu.veldezo.event_core.databinding.FragmentSettingsAppearanceBinding
import app.preferences.AppPreferences

@AndroidEntryPoint
class SettingsAppearanceFragment : Hilt_SettingsAppearanceFragment(R.layout.fragment_settings_appearance) {

    private val binding by viewBinding(FragmentSettingsAppearanceBinding::bind)

    private val viewModel by viewModels<SettingsAppearanceViewModel>()
    private val navigator by lazyNavController()

    /**
     * The dialog lists names in this array's order, so its `which` index maps straight back to the
     * chosen enum value.
     */
    private val appearances = AppAppearance.values()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.appearance.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setItems(appearances.map { it.name }.toTypedArray()) { _, which ->
                    AppPreferences.appAppearance = appearances[which]
                    // Updating the view model after saving makes the observer below refresh the
                    // shown name.
                    viewModel.appearance.value = appearances[which]
                }
                .show()
        }
        binding.back.setIconTint(ActiveEvent.primaryColor)

        binding.back.setOnClickListener { navigator.navigateUp() }

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.appearance.observe(viewLifecycleOwner) { appearance ->
            binding.appearance.setText(appearance.name)
        }
    }
}
