/*
 * Runs a selfie screen: it asks for camera permission (and storage write permission below SDK 29),
 * shows a camera preview with swipeable overlays, and switches to a confirmation view while the
 * view model holds a captured bitmap. Clicks are passed on to SelfieViewModel, and its LiveData
 * and flows set visibility and enabled state back on the views. A null bitmap means capture mode
 * and a non-null one means confirmation. The camera is bound in onResume, and only once
 * permissions are granted and no capture is pending.
 */
package nu.veldezo.event_core.feature.selfie

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import app.ext.observeSafe
import app.ext.viewBinding

import app.selfie.OverlayAdapter
import app.selfie.OverlayAdapter2
import app.selfie.OverlayPageChangeCallback
import app.selfie.ProfileParticipantHandler
import app.selfie.SelfieCameraController

import app.ui.lazyNavController

import files.ShareImageFiles

import com.mylaps.eventapp.westminster.R

import dagger.hilt.android.AndroidEntryPoint

import eventapp.ActiveEvent

import nu.veldezo.event_core.databinding.FragmentSelfieBinding
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint
class SelfieFragment : Hilt_SelfieFragment(R.layout.fragment_selfie) {

    val binding by viewBinding(FragmentSelfieBinding::bind)

    val selfieViewModel by viewModels<SelfieViewModel>()

    private val mainViewModel by activityViewModels<MainViewModel>()

    private val navController by lazyNavController()

    /**
     * The grant result is not handled here; onResume checks the permissions again when the screen
     * returns.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    /**
     * Set when a request is launched, so that onResume does not reopen the dialog after the user
     * denies it; nothing in this class resets it.
     */
    private var permissionsRequested = false

    /**
     * Lazy because it needs viewLifecycleOwner and binding, which exist only after the view is
     * created. The shutter is enabled only when torchState has a value, and the torch button shows
     * only if the camera has a flash unit.
     */
    val cameraController by lazy {
        SelfieCameraController(
            this,
            viewLifecycleOwner,
            binding.cameraView,
            onCameraReady = { model ->
                binding.buttonShutter.isEnabled = model.cameraInfo?.torchState?.value != null

                binding.buttonToggleTorch.isVisible = model.cameraInfo?.hasFlashUnit() == true
            },
        )
    }

    /**
     * Tapping a thumbnail moves the pager to that position, and skips the move when that page is
     * already current.
     */
    val pageSelector = OverlayAdapter { position ->
        if (position != binding.overlayPager.currentItem) binding.overlayPager.currentItem = position
    }

    val pagerAdapter = OverlayAdapter2()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to the fragment's lifecycle and always enabled, so every back press while the
        // fragment is active goes to handleBackPress.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // Storage permission counts as satisfied on SDK 29 and up, the same rule
        // requestMissingPermissions uses.
        if (hasCameraPermission()
            && (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(
                ShareImageFiles.context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            // Binding is skipped while a captured bitmap is shown, so the preview is not restarted
            // behind the confirmation view.
            if (selfieViewModel.bitmapLiveData.value == null && hasCameraPermission()) {
                cameraController.bindCamera()
            }
        } else if (!permissionsRequested) {
            // Runs only if no request has been made yet. On a fresh start onViewCreated has
            // already requested, so onResume does not ask a second time.
            requestMissingPermissions()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selfieViewModel.dataHelper.viewSelfieStart()

        requestMissingPermissions()

        binding.back.setOnClickListener {
            navController.navigateUp()
        }

        binding.buttonShutter.setOnClickListener {
            selfieViewModel.takePhoto(cameraController.imageCapture)
        }

        binding.buttonToggleTorch.setOnClickListener {
            // A null value counts as off, so the first tap turns the torch on; the torchEnabled
            // observer passes the state to the camera.
            selfieViewModel.bindTorchEnabled.set(selfieViewModel.torchEnabled.value != true)
        }

        binding.buttonFlipCamera.setOnClickListener {
            cameraController.flipCamera()
        }

        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList

        binding.overlayRecycler.adapter = pageSelector

        // Keeps one neighbouring overlay page built on each side, ready for swiping.
        binding.overlayPager.offscreenPageLimit = 1
        binding.overlayPager.registerOnPageChangeCallback(OverlayPageChangeCallback(this))
        binding.overlayPager.adapter = pagerAdapter

        binding.confirmationContainer.back.setOnClickListener {
            // Discards the capture; handleBackPress does the same when the confirmation view is
            // visible.
            selfieViewModel.bitmapData.setValue(null)
        }

        binding.confirmationContainer.eventUseCheckbox.apply {
            backgroundTintList = ActiveEvent.primaryColorStateList

            setOnCheckedChangeListener { _, isChecked ->
                selfieViewModel.bindConfirmationChecked.set(isChecked)
            }
        }

        binding.confirmationContainer.uploadButton.setOnClickListener {
            selfieViewModel.publish()
        }

        binding.confirmationContainer.shareButton
            .apply {
                iconTint = ActiveEvent.primaryColorStateList
                setTextColor(ActiveEvent.primaryColorStateList)
            }
            .setOnClickListener {
                // Marks the selfie as done before the share request is started.
                selfieViewModel.dataHelper.selfieDone()
                selfieViewModel.share()
            }

        mainViewModel.profileLiveData.observe(viewLifecycleOwner) { identity ->
            selfieViewModel.bindProfileRegistered.set(identity?.avatarUrl != null)
            ProfileParticipantHandler(this)(identity)
        }

        selfieViewModel.loadingData.observe(viewLifecycleOwner) { model ->
            binding.loader.isVisible = model.visible
            // The blurred overlay shows only when loading is visible and blur is requested.
            binding.loadingOverlay.isVisible = model.visible && model.blur
        }

        selfieViewModel.torchEnabled.observe(viewLifecycleOwner) { enabled ->
            cameraController.enableTorch(enabled)
        }

        selfieViewModel.overlaysFlow.observe(viewLifecycleOwner) { model ->
            pagerAdapter.items = model
            // The pager gets the full overlay models and the thumbnail strip only their images. An
            // empty list hides both.
            pageSelector.items = model.map { it.image }

            binding.overlayRecycler.isVisible = model.isEmpty() == false
            binding.overlayPager.isVisible = model.isEmpty() == false
        }

        selfieViewModel.bitmapLiveData.observe(viewLifecycleOwner) { bitmap ->
            binding.cameraView.isVisible = bitmap == null
            // Switches between the preview and the confirmation view; a null bitmap also clears
            // the image view.
            binding.confirmationContainer.root.isVisible = bitmap != null

            binding.confirmationContainer.selfie.setImageBitmap(bitmap)
        }

        selfieViewModel.savedUriFlow.observeSafe(viewLifecycleOwner) {
            // Any emitted saved URI closes the screen.
            navController.navigateUp()
        }

        selfieViewModel.tempUriFlow.observeSafe(viewLifecycleOwner) { uri ->
            val intent = Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The read-URI grant lets the app chosen in the chooser open the shared image.
            startActivity(Intent.createChooser(intent, null))
        }

        selfieViewModel.inProgressFlow.observeSafe(viewLifecycleOwner) { model ->
            binding.confirmationContainer.shareButton.isEnabled = model.primaryButtonEnabled
            binding.confirmationContainer.uploadButton.isVisible = model.secondaryButtonVisible
            binding.confirmationContainer.eventUseContainer.isVisible = model.checkboxContainerVisible
            binding.confirmationContainer.back.isVisible = model.cancelButtonVisible
        }
    }

    fun handleBackPress() {
        // Back from the confirmation view returns to the camera instead of leaving the screen.
        if (binding.confirmationContainer.root.isVisible) {
            selfieViewModel.bitmapData.setValue(null)
        } else {
            navController.navigateUp()
        }
    }

    /**
     * Gathers every missing permission into one request. For example, on SDK 28 with nothing
     * granted, CAMERA and WRITE_EXTERNAL_STORAGE are asked together, while on SDK 29 only CAMERA
     * can be missing. No dialog is launched when the list is empty.
     */
    fun requestMissingPermissions() {
        val missingPermissions = arrayListOf<String>()

        if (!hasCameraPermission()) {
            missingPermissions += android.Manifest.permission.CAMERA
        }

        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(
                ShareImageFiles.context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Not needed from SDK 29 on, or already granted
        } else {
            missingPermissions += android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }

        if (missingPermissions.isNotEmpty()) {
            permissionsRequested = true
            permissionLauncher.launch(missingPermissions.toTypedArray())
        }
    }

    fun hasCameraPermission(): Boolean {
        // Uses requireContext, so calling this while the fragment is detached throws.
        return ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.CAMERA,
        ) == PackageManager.PERMISSION_GRANTED
    }
}
