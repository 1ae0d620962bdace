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
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.mylaps.eventapp.westminster.R
import core.AppContext
import dagger.hilt.android.AndroidEntryPoint
import e.b_2
import e.d_2
import e.e_2
import e.f
import eventapp.ActiveEvent
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import settings.SettingsAdapter
import util.lazyNavController
import java.io.File

@AndroidEntryPoint
class SettingsEditProfileFragment : Fragment(R.layout.fragment_settings_edit_profile) {

    private val binding by viewBinding(
        FragmentSettingsEditProfileBinding::bind,
        onDestroyView = {
            recycler.adapter = null
            adapter = null
        }
    )

    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    private val mainViewModel by activityViewModels<MainViewModel>()

    private val navController by lazyNavController()

    private var adapter: SettingsAdapter? = null

    private val imagePickerLauncher = registerForActivityResult(d_2()) { uri ->
        if (uri != null) startCrop(uri)
    }

    private val galleryLauncher = registerForActivityResult(f()) { uri ->
        if (uri != null) startCrop(uri)
    }

    private val cameraLauncher = registerForActivityResult(b_2()) { success ->
        if (success) startCrop(tempAvatarUri)
    }
    private val tempAvatarUri by lazy {
        val file = File(requireActivity().cacheDir, "avatar_temp")
        val context = AppContext.context
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    private val cropLauncher = registerForActivityResult(e_2()) { result ->
        if (result.resultCode == Activity.RESULT_OK) adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.analytics.sender.send(TrackedEvent("profile_settings_view", EventParams.Screen(null, 3)))

        binding.back.setOnClickListener {
            navController.navigateUp()
        }

        binding.loadingIndicator.indeterminateTintList = ActiveEvent.primaryColorStateList

        adapter = SettingsAdapter(
            { imagePickerLauncher.launch(it) },
            null
        )

        binding.recycler.adapter = adapter

        mainViewModel.profileLiveData.observe(viewLifecycleOwner) {
            adapter?.notifyDataSetChanged()
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingOverlay.isVisible = isLoading
        }
    }

    private fun startCrop(imageUri: Uri) {
        val cropOptions = CropImageOptions().apply {
            h0 = false
            f0 = false
            g0 = false

            fixAspectRatio = true
            aspectRatioX = 1
            aspectRatioY = 1

            Y = 90
        }
        val context = requireContext()
        cropOptions.a()
        val intent = Intent()
        intent.setClass(context, CropImageActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        cropLauncher.launch(intent)
    }

}
