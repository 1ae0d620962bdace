/*
 * Shows the profile QR screen as a bottom sheet that opens fully expanded and reports a
 * "show_qr_view" analytics event once its view exists. It tints the four corner images, the scan
 * button and the loader with the active event's primary color. It also wires the scan and share
 * buttons to navigation from the profile host. The activity-scoped profile LiveData and this
 * fragment's own qrCode LiveData are observed with the view lifecycle owner, so both observers are
 * dropped when the view is destroyed and re-added when it is recreated.
 */
package nu.veldezo.event_core.feature.profile.qr

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.ext.viewBinding
import app.cyvirex.CyviRexObserver
import app.cyvirex.QrBitmapHandler
import app.ui.lazyNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentCyviRexBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * Hilt generates the Hilt_ base class, and the layout id passed to its constructor is the view
 * that binding attaches to.
 */
@AndroidEntryPoint
class CyviRexBottomSheetFragment :
    Hilt_CyviRexBottomSheetFragment(R.layout.fragment_profile_qr_bottom_sheet) {

    val binding: FragmentCyviRexBottomSheetBinding by viewBinding(FragmentCyviRexBottomSheetBinding::bind)

    val viewModel: CyviRexViewModel by viewModels()

    /**
     * Scoped to the host activity, so this is the same MainViewModel instance that the activity
     * and its other fragments use.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    private val stateHolder by lazyNavController()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Start dialog in expanded state
        dialog.behavior.apply {
            // With collapsed skipped, dragging the sheet down hides it instead of stopping at a
            // peek height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Track when qr is shown
        viewModel.analytics.sender
            .send(TrackedEvent("show_qr_view", EventParams.Default()))

        // Animate dialog transitions
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        // Setup tint
        ActiveEvent
            .primaryColorStateList
            .let(binding.topLeft::setImageTintList)
        ActiveEvent
            .primaryColorStateList
            .let(binding.topRight::setImageTintList)
        ActiveEvent
            .primaryColorStateList
            .let(binding.bottomLeft::setImageTintList)
        ActiveEvent
            .primaryColorStateList
            .let(binding.bottomRight::setImageTintList)

        // Setup scan qr
        binding.scanQrButton.apply {
            // The icon and text take the event color, but the button background is left as the
            // layout defines it.
            iconTint = ActiveEvent.primaryColorStateList
            setTextColor(ActiveEvent.primaryColor)
            setOnClickListener {
                // The profile host state is read again on each click, not captured when the view
                // is created.
                safeNavigate(state = stateHolder.profileHostState()) {
                    ProfileHostNavDirections.cyviRexScanner()
                }
            }
        }

        // Share
        binding.shareButton.setOnClickListener {
            safeNavigate(state = stateHolder.profileHostState()) {
                // Close the qr code
                binding.container.doOnNextLayout {
                    // The pop is queued for the container's next layout rather than run here, so
                    // this block still returns the share directions before the sheet is dismissed.
                    popBackStack()
                }

                // Navigate to share screen
                ProfileHostNavDirections.cyviRexShare()
            }
        }

        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList

        // Setup profile
        mainViewModel.profileLiveData.observe(viewLifecycleOwner, CyviRexObserver(this))

        // Update qr code bitmap
        viewModel.qrCode.observe(viewLifecycleOwner, QrBitmapHandler(this))
    }

}
