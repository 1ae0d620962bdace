/*
 * Lets the user pick a profile picture during profile setup. A dialog offers the camera or the
 * gallery, the chosen image goes through a square crop, and the cropped image's URI becomes the
 * selected avatar in this fragment's own ViewModel. Observers of that ViewModel swap the preview,
 * title, description and button labels, and forward the URI to the setup ViewModel shared across
 * the profileSetup navigation graph, which handles the upload. The camera writes into one fixed
 * cache file exposed through a FileProvider. The activity result launchers are registered as
 * fields because registration has to happen before the fragment is started.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.ext.observeSafe
import app.ext.viewBinding
import app.dialog.AlertDialogBuilder
import eventapp.ActiveEvent.primaryColor
import coil.load
import coil.transform.CircleCropTransformation
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import nu.veldezo.event_core.databinding.FragmentProfileSetupImageBinding

@AndroidEntryPoint
class ProfileSetupImageFragment : Hilt_ProfileSetupImageFragment() {

    private val binding by viewBinding(FragmentProfileSetupImageBinding::bind)
    private val viewModel by viewModels<ProfileSetupImageViewModel>()

    private val setupViewModel by hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    /**
     * Reports only whether the camera saved into avatarTempUri; on success that same file goes to
     * cropping, and on cancel nothing changes.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
            if (isSaved) launchCrop(avatarTempUri)
        }

    /**
     * GetContent returns null when the user backs out of the picker, so only a real selection
     * reaches cropping.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) launchCrop(uri)
        }

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) cameraLauncher.launch(avatarTempUri)
        }

    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing result intent or missing uriContent stores null, which returns the
                // preview to the initials state through the avatarUriInput observer.
                viewModel.avatarUriSource.value =
                    result.data?.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)?.uriContent?.toString()
            }
        }

    /**
     * Built lazily on first use because requireContext fails before the fragment is attached; the
     * one dialog instance is reused by both buttons below.
     */
    private val photoDialog by lazy {
        AlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.photo_alert_dialog_title)
            setMessage(R.string.photo_alert_dialog_message)
            setPositiveButton(R.string.take_photo) { _, _ ->
                cameraLauncher.launch(avatarTempUri)
            }
            setNegativeButton(R.string.choose_from_gallery) { _, _ ->
                galleryLauncher.launch("image/*")
            }
            setNeutralButton(R.string.cancel)
        }.create()
    }

    /**
     * Lazy for the same reason as the dialog. Every capture overwrites the single avatar_temp file
     * in the cache directory, and the authority must match a FileProvider declared for this
     * package or getUriForFile throws.
     */
    private val avatarTempUri by lazy {
        val avatarTempFile = File(requireActivity().cacheDir, "avatar_temp")
        val appContext = requireContext().applicationContext

        FileProvider.getUriForFile(
            appContext,
            "${appContext.packageName}.fileprovider",
            avatarTempFile
        )
    }

    /**
     * False when the fragment was created without arguments.
     */
    private val isLastPage by lazy {
        arguments?.getBoolean("extra_is_last_page", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets the first title before the observers below run; the greeting variant is filled with
        // the profile's first name, or an empty string while no profile is loaded.
        binding.title.text = if (viewModel.avatarUriInput.value.isNullOrEmpty()) {
            getString(R.string.profile_setup_avatar_title)
        } else {
            getString(
                R.string.profile_setup_avatar_title_selected,
                viewModel.profile.value?.firstName ?: ""
            )
        }

        // There are three cases. With nothing selected, the picker dialog opens. With an avatar
        // already held by the setup ViewModel, it is uploaded. Otherwise, with a selection but no
        // avatar in the setup ViewModel, the page just closes.
        binding.addConfirmButton.setOnClickListener {
            if (viewModel.avatarUriInput.value == null) {
                // No image selected yet, offer the options to add one
                photoDialog.show()
            } else if (setupViewModel.avatarUri.value != null) {
                setupViewModel.uploadAvatar()
            } else {
                findNavController().navigateUp()
            }
        }

        binding.skipChangeButton.apply {
            setTextColor(primaryColor)
            setOnClickListener {
                // With no avatar in the setup ViewModel this acts as skip; otherwise it clears
                // that avatar and reopens the picker so the user can choose another.
                if (setupViewModel.avatarUri.value.isNullOrBlank()) {
                    findNavController().navigateUp()
                } else {
                    setupViewModel.setAvatar(null)
                    photoDialog.show()
                }
            }
        }

        with(viewModel) {
            profile.observe(viewLifecycleOwner) {
                // Passes the profile's current avatar URL, or null, to the setup ViewModel each
                // time the profile emits.
                setupViewModel.dispatch(ProfileSetupViewModel.KEY_EXISTING_AVATAR_URL, it?.avatarUrl)
            }

            isUploading.observeSafe(viewLifecycleOwner) { isUploading ->
                // Hide the next button while uploading the image
                binding.addConfirmButton.isVisible = !isUploading
            }

            // The disabled state only dims the button to 60 percent opacity.
            isEnabled.observeSafe(viewLifecycleOwner) { isEnabled ->
                binding.addConfirmButton.alpha = if (isEnabled) 1f else 0.6f
            }

            // Observe the locally selected avatar image, this determines how
            // the current UI is shown.
            avatarUriInput.observe(viewLifecycleOwner) { imageUri ->
                if (!imageUri.isNullOrEmpty()) {
                    // Hands each non-empty selection to the setup ViewModel under KEY_AVATAR_URL.
                    setupViewModel.dispatch(ProfileSetupViewModel.KEY_AVATAR_URL, imageUri)

                    // Remote image or local image
                    if (URLUtil.isNetworkUrl(imageUri)) {
                        binding.image.load(imageUri) { transformations(CircleCropTransformation()) }
                    } else {
                        binding.image.load(imageUri.toUri()) {
                            transformations(CircleCropTransformation())
                        }
                    }

                    binding.image.isVisible = true
                } else {
                    // With no selection, initials show instead: the first character of the first
                    // name, or no text when the profile or name is missing.
                    binding.initials.text = profile.value?.firstName?.firstOrNull()?.toString()
                    binding.image.isVisible = false
                }
            }

            title.observe(viewLifecycleOwner) { binding.title.setText(it) }
            description.observe(viewLifecycleOwner) {
                // A null resource clears the description, which happens once an avatar is
                // selected.
                binding.description.text = it?.let { res -> getString(res) }
            }

            nextLabel.observe(viewLifecycleOwner) { binding.addConfirmButton.setText(it) }
            skipChangeLabel.observe(viewLifecycleOwner) { binding.skipChangeButton.setText(it) }
        }
    }

    /**
     * Opens the crop screen with a fixed 1:1 frame, rotation and flipping turned off and output
     * compress quality 90. The source and options travel in a nested Bundle under the given string
     * keys, and the result comes back through cropLauncher.
     */
    private fun launchCrop(uri: Uri) {
        val cropImageOptions = CropImageOptions().apply {
            allowCounterRotation = false
            allowRotation = false
            allowFlipping = false
            aspectRatioX = 1
            aspectRatioY = 1
            fixAspectRatio = true
            outputCompressQuality = 90
        }
        val cropIntent = Intent().apply {
            setClass(requireContext(), CropImageActivity::class.java)
            putExtra(
                "CROP_IMAGE_EXTRA_BUNDLE", Bundle().apply {
                    putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
                    putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions)
                }
            )
        }

        cropLauncher.launch(cropIntent)
    }

    companion object {
        /**
         * Stores the flag under extra_is_last_page, the key read both by this fragment and by
         * ProfileSetupImageViewModel through its SavedStateHandle.
         */
        fun newInstance(isLastPage: Boolean) =
            ProfileSetupImageFragment().apply {
                arguments = bundleOf("extra_is_last_page" to isLastPage)
            }
    }
}
