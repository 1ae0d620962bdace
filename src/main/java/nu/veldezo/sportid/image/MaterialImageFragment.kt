package nu.veldezo.sportid.image

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ext.viewBinding
import com.github.dhaval2404.imagepicker.ImagePicker
import com.mylaps.eventapp.westminster.R
import app.sportid.IntArrayParcel
import nu.veldezo.sportid.databinding.FragmentMaterialImageBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class MaterialImageFragment : Fragment(R.layout.fragment_material_image), KoinComponent {

    companion object

    val binding by viewBinding(FragmentMaterialImageBinding::bind)
    val viewModel by sharedViewModel<ImageViewModel>()

    val type: ImageViewModel.Type by lazy {
        requireArguments().getSerializable("type") as ImageViewModel.Type
    }
    private val customization by lazy {
        requireArguments().getParcelable<IntArrayParcel>("extra_customization") ?: IntArrayParcel(null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Handle UiCustomization
        customization.nullableValue?.let { color ->
            val tintList = ColorStateList.valueOf(color)
            binding.cameraIcon.imageTintList = tintList
            binding.selectAndStartButton.backgroundTintList = tintList
            binding.selectAndStartLoader.indeterminateTintList = tintList
            binding.reset.setTextColor(color)
        }

        // Pick an image
        binding.circleContainer.setOnClickListener {
            viewModel.type = type
            viewModel.timestamp = System.currentTimeMillis()
            ImagePicker.with(requireActivity()).start()
        }

        // Submit
        binding.selectAndStartButton.setText(type.submit)
        binding.selectAndStartButton.setOnClickListener {
            viewModel.upload()
        }

        // Reset
        binding.reset.setOnClickListener {
            viewModel.selectedImage.value = null
        }

        // Skip
        binding.skip.setOnClickListener {
            viewModel.clearImage()
        }

        // Show selected image
        viewModel.selectedImage.observe(viewLifecycleOwner) { uri ->
            binding.backgroundImage.setImageURI(uri)
            binding.title.setText(if (uri == null) type.title else type.selectedTitle)
        }

        // Show loading view
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.selectAndStartLoader.isVisible = isLoading
            binding.selectAndStartButton.isInvisible = isLoading
        }
    }
}
