/*
 * Shows a camera QR scanner that decodes one code, asking for camera permission first and leaving
 * the screen if it is refused. The scanner pauses and resumes with the fragment. The view model's
 * loading, scan status and participant streams drive the loading indicator, error handling and
 * navigation. A non-null participant opens a dialog with that participant's id.
 */
package nu.veldezo.event_core.feature.qr

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import app.ext.observeSafe
import app.ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentScanQrBinding
import app.action.LoadingVisibilityHandler
import app.action.QrResultCallback
import app.action.ScanErrorObserver
import app.ui.hasCameraPermission
import app.ui.lazyNavController

@AndroidEntryPoint
class ScanQrFragment : Hilt_ScanQrFragment(R.layout.fragment_scan_qr) {
    val binding by viewBinding(FragmentScanQrBinding::bind)
    val viewModel by viewModels<ScanQrViewModel>()
    private val navController by lazyNavController()

    /**
     * This is registered as a property initializer, so it exists while the fragment is being
     * constructed, which is before it starts, as the Activity Result API requires.
     */
    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                binding.scanner.decodeSingle(QrResultCallback(this))
            } else {
                // Without the camera the screen has nothing to do, so a refusal goes back.
                navController?.popBackStack()
            }
        }

    override fun onPause() {
        super.onPause()
        // The camera is stopped while the fragment is not in the foreground.
        binding.scanner.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.scanner.resume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Scanning starts right away when the camera is allowed, otherwise after the permission result
        if (!hasCameraPermission()) {
            cameraPermissionRequest.launch(Manifest.permission.CAMERA)
        } else {
            binding.scanner.decodeSingle(QrResultCallback(this))
        }

        // The indicator takes the active event's colour.
        binding.loadingIndicator.indeterminateTintList = ActiveEvent.primaryColorStateList
        binding.back.setOnClickListener {
            navController?.popBackStack()
        }

        viewModel.loading.observe(viewLifecycleOwner, LoadingVisibilityHandler(this))
        viewModel.scanStatus.observe(viewLifecycleOwner, ScanErrorObserver(this))
        // A null participant is ignored.
        viewModel.participant.observeSafe(viewLifecycleOwner) { participant ->
            participant?.let { navController?.navigate(ScanQrFragmentDirections.actionToDialog(it.id)) }
        }
    }
}
