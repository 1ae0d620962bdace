/*
 * Screen in the profile setup flow that guides the user to turn on device location and grant fine
 * location permission. The single button's action depends on the current GpsStatus from the page's
 * own view model: it opens the system location settings, asks for the permission, or hands off to
 * the setup view model that all setup pages share. On every resume the device state is read again,
 * and an observer redraws the status text, color, description and button label from whichever
 * status results.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.ext.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentProfileSetupGpsBinding

@AndroidEntryPoint
class ProfileSetupGpsFragment : Hilt_ProfileSetupGpsFragment() {

    private val binding by viewBinding(FragmentProfileSetupGpsBinding::bind)

    private val viewModel: ProfileSetupGpsViewModel by viewModels()

    /**
     * Scoped to the profileSetup navigation graph, so every setup page in that graph reaches the
     * same instance.
     */
    private val setupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which the Activity Result API requires.
     */
    private val permissionLauncher = this.registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onPermissionResult
    )

    /**
     * Falls back to false when there are no arguments or the key is absent.
     */
    private val isLastPage by lazy {
        arguments?.getBoolean("extra_is_last_page", false) ?: false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume because the user may have changed location or permission in the
        // settings screens this page opens.
        viewModel.refreshGpsStatus(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.enableGpsButton.setTextColor(ActiveEvent.primaryColor)
        binding.enableGpsButton.setOnClickListener {
            when (viewModel.gpsStatus.value) {
                ProfileSetupGpsViewModel.GpsStatus.Disabled -> {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }

                ProfileSetupGpsViewModel.GpsStatus.Enabled -> {
                    requestPermission()
                }

                is ProfileSetupGpsViewModel.GpsStatus.AllSetUp -> {
                    // On the last page the shared view model's next button logic runs; otherwise
                    // it moves on to the following page.
                    if (isLastPage)
                        setupViewModel.nextButtonClicked()
                    else setupViewModel.advance(isLastPage)
                }

                else -> error("Not implemented")
            }
        }

        // Tied to the view lifecycle so updates stop once the view is destroyed.
        viewModel.gpsStatus.observe(viewLifecycleOwner) { status ->
            binding.gpsStatus.text = getString(status.statusTextRes)
            binding.gpsStatus.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    status.colorRes
                )
            )
            binding.gpsDescription.text = getString(status.descriptionRes)
            binding.enableGpsButton.text = getString(status.buttonTextRes)
        }
    }

    private fun onPermissionResult(isGranted: Boolean) {
        // Writing the result directly updates the status at once instead of waiting for the next
        // resume.
        viewModel.permissionGranted.value = isGranted
        // After a denial the app details settings page is opened so the user can grant the
        // permission there.
        if (!isGranted) {
            startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().packageName, null)
                )
            )
        }
    }

    private fun requestPermission() {
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    companion object
}
