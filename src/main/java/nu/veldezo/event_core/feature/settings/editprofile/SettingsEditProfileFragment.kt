/*
 * Shows the profile settings list and lets the user replace the avatar. An image from the content
 * picker, the media picker or the camera goes to startCrop, which opens a square crop activity.
 * The cropped image is handed to the view model for upload. Profile updates from the
 * activity-scoped MainViewModel are passed to ProfileSettingsObserver, and the loading overlay
 * follows the view model's isLoading.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import app.analytics.EventParams
import app.analytics.TrackedEvent
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.mylaps.eventapp.westminster.R
import appcontext.AppContext
import dagger.hilt.android.AndroidEntryPoint
import androidx.activity.result.contract.ActivityResultContracts
import eventapp.ActiveEvent
import app.ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import settings.SettingsAdapter
import app.ui.lazyNavController
import app.settings.editprofile.ButtonActionHandler
import app.settings.editprofile.ProfileSettingsObserver
import nu.veldezo.event_core.data.model.Profile
import java.io.File

@AndroidEntryPoint
class SettingsEditProfileFragment : Hilt_SettingsEditProfileFragment(R.layout.fragment_settings_edit_profile) {

    /**
     * The adapter is rebuilt in each onViewCreated, so clearing it on destroy view keeps the list
     * and adapter from being held after the view is gone.
     */
    val binding by viewBinding(
        FragmentSettingsEditProfileBinding::bind,
        onDestroyView = {
            recycler.adapter = null
            adapter = null
        }
    )

    /**
     * Scoped to the editProfile navigation graph, so every screen in that graph shares one
     * instance while the graph is on the back stack.
     */
    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    val mainViewModel by activityViewModels<MainViewModel>()

    val navController by lazyNavController()
    val navArgs get() = navController

    var adapter: SettingsAdapter? = null

    /**
     * Result launchers must be registered before the fragment is created, which is why they are
     * property initializers and not set up in onViewCreated.
     */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) startCrop(uri)
    }

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) startCrop(uri)
    }

    /**
     * TakePicture writes into the URI given at launch and reports only success, so the image to
     * crop is read back from tempAvatarUri.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) startCrop(tempAvatarUri)
    }
    /**
     * Lazy because requireActivity fails before the fragment is attached. Each capture overwrites
     * the same cache file, and the authority must match the manifest's FileProvider.
     */
    val tempAvatarUri by lazy {
        val file = File(requireActivity().cacheDir, "avatar_temp")
        val context = AppContext.context
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // uriContent can be null, and updateAvatar then returns without uploading. A cancelled
            // crop does nothing.
            viewModel.updateAvatar(result.data?.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)?.uriContent)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.analytics.sender.send(TrackedEvent("profile_settings_view", EventParams.ScreenEvent(SettingsEditProfileFragment::class.java.simpleName)))

        binding.back.setOnClickListener {
            navController.navigateUp()
        }

        binding.loadingIndicator.indeterminateTintList = ActiveEvent.primaryColorStateList

        adapter = SettingsAdapter(
            ButtonActionHandler(this),
            { _, _ -> }
        )

        binding.recycler.adapter = adapter

        mainViewModel.profileLiveData.observe(viewLifecycleOwner) {
            ProfileSettingsObserver<Profile>(this).onChanged(it)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingOverlay.isVisible = isLoading
        }
    }

    /**
     * Crops to a fixed 1:1 square with rotation and flipping turned off, and compresses the output
     * at quality 90 of 100.
     */
    private fun startCrop(imageUri: Uri) {
        val cropOptions = CropImageOptions().apply {
            allowCounterRotation = false
            allowRotation = false
            allowFlipping = false

            fixAspectRatio = true
            aspectRatioX = 1
            aspectRatioY = 1

            outputCompressQuality = 90
        }
        val context = requireContext()
        val intent = Intent()
        intent.setClass(context, CropImageActivity::class.java)
        val bundle = Bundle()
        // These string keys must match the ones CropImageActivity reads for its source and
        // options.
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        cropLauncher.launch(intent)
    }

}
