/*
 * Shows one participant's shareable result screen. onCreate passes the navigation argument's
 * participant id to the view model, and onViewCreated wires the buttons and binds the view model's
 * LiveData to view visibility and enablement. The share button takes the bitmap shown in
 * participantImage, hands it to saveImageTemp and opens a chooser with the returned URI. Meanwhile
 * initMap waits for the embedded map to be delivered and fully loaded, turns off its interaction
 * and keeps it in selfieDialog, which the binding delegate's callback resets to null.
 */
package nu.veldezo.event_core.feature.share_result

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import app.ext.observe as observeChanges
import app.ext.viewBinding
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nu.veldezo.event_core.databinding.FragmentShareResultBinding
import permissions.permissionRequest
import eventapp.ActiveEvent
import app.sharing.ShareResultFragmentArgs
import app.sharing.ParticipantBitmapObserver
import app.sharing.saveImageTemp
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import androidx.core.app.ShareCompat

@AndroidEntryPoint
class ShareResultFragment : Hilt_ShareResultFragment(R.layout.fragment_share_result) {

    val binding by viewBinding(FragmentShareResultBinding::bind) { selfieDialog = null }
    private val viewModel by viewModels<ShareResultViewModel>()

    private val navArgs by navArgs<ShareResultFragmentArgs>()

    private var selfieDialog: GoogleMap? = null

    private val locationPermissionsRequest = permissionRequest()

    /**
     * The id is set here, before any view observes participantUiState, so the view model's
     * switchMap has a source once observers attach; a recreated fragment sets the same id again
     * from its arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the selected participant ID
        viewModel.selectedParticipantId.value = navArgs.participantId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Init views
        binding.apply {
            // Back button
            back.setOnClickListener { findNavController().navigateUp() }

            // Loading indicator
            raceLoader.indeterminateTintList = ActiveEvent.primaryColorStateList

            // Share button
            shareButton.setOnClickListener { shareResult() }

            // Selfie button
            selfieButton.apply {
                setIconTint(ActiveEvent.primaryColorStateList)
                setTextColor(ActiveEvent.primaryColorStateList)
                setOnClickListener { }
            }
        }

        // Observe view model
        viewModel.run {
            // LiveData gives its last value to each new observer, so a message set before a view
            // recreation is toasted again afterwards.
            errorMessage.observe(viewLifecycleOwner) { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }

            shareMapVisible.observe(viewLifecycleOwner) { visible ->
                binding.map.isVisible = visible
            }

            participantUiState.observe(viewLifecycleOwner, ParticipantBitmapObserver(this@ShareResultFragment))
            // A second observer on the same LiveData enables sharing only while a participant
            // exists, because shareResult does nothing without a bitmap in participantImage.
            participantUiState.observe(viewLifecycleOwner) { participant ->
                binding.shareButton.isEnabled = participant != null
            }

            isOwnResult.observeChanges(viewLifecycleOwner) { ownResult ->
                binding.selfieButton.isVisible = ownResult
            }

            isLoading.observeChanges(viewLifecycleOwner) { loading ->
                binding.raceLoadingOverlay.isVisible = loading
            }
        }

        // View setup does not wait for the map; initMap suspends twice, first for the map instance
        // and then for its first full load.
        lifecycleScope.launch { initMap() }
    }

    // pdetail: shares the result's image (the participant's overlay) with the app the user picks
    private fun shareResult() {
        // Only a BitmapDrawable carries a bitmap, so any other drawable, or none, makes the tap do
        // nothing.
        val bitmap = (binding.participantImage.drawable as? BitmapDrawable)?.bitmap ?: return
        lifecycleScope.launch {
            // The callback receives the saved image's URI; the read-permission flag on the chooser
            // intent lets the chosen app open it.
            viewModel.saveImageTemp(bitmap) { uri ->
                startActivity(
                    ShareCompat.IntentBuilder(requireActivity())
                        .addStream(uri)
                        .setType("image/*")
                        .setChooserTitle(getText(R.string.general_select_app))
                        .createChooserIntent()
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                )
            }
        }
    }

    // Waits until the map is ready and loaded, then makes it non-interactive
    private suspend fun initMap() {
        // The map view hosts a SupportMapFragment, from which the GoogleMap is obtained
        // asynchronously.
        val mapFragment = binding.map.getFragment<SupportMapFragment>()
        // If the coroutine is cancelled before the map arrives, it ends here instead of resuming.
        val map = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        // The load callback fires once the map has finished rendering, so the settings below apply
        // to a fully drawn map.
        suspendCoroutine<Unit> { continuation ->
            map.setOnMapLoadedCallback { continuation.resume(Unit) }
        }
        map.uiSettings.setAllGesturesEnabled(false)
        map.uiSettings.isMapToolbarEnabled = false
        // Returning true consumes marker taps, so the map's default marker reaction does not run.
        map.setOnMarkerClickListener { true }
        map.setOnMapClickListener { }
        // Assigned last, so a non-null selfieDialog always refers to a loaded map with interaction
        // off.
        selfieDialog = map
    }
}
